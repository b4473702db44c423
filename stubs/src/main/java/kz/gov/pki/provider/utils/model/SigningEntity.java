// Stand-in for the crypto provider's signing entity: a private key with its certificate chain.
package kz.gov.pki.provider.utils.model;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

public class SigningEntity {

    private final PrivateKey privateKey;
    private final List<X509Certificate> certificateChain;

    public SigningEntity(PrivateKey privateKey, List<X509Certificate> certificateChain) {
        this.privateKey = privateKey;
        this.certificateChain = certificateChain;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public List<X509Certificate> getCertificateChain() {
        return certificateChain;
    }
}
