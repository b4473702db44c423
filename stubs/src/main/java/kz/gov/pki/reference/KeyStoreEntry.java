// Stand-in for the crypto provider's key store entry: the details of a key entry, read from its
// X.509 certificate with Bouncy Castle.
package kz.gov.pki.reference;

import java.io.IOException;
import java.io.StringWriter;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.util.encoders.Hex;

public class KeyStoreEntry {

    private final String keyId;
    private final String algorithm;
    private final String subjectCn;
    private final String subjectDn;
    private final String issuerCn;
    private final String issuerDn;
    private final String serialNumber;
    private final Date certNotAfter;
    private final Date certNotBefore;
    private final String authorityKeyIdentifier;
    private final String pem;

    public KeyStoreEntry(X509Certificate certificate) throws CertificateException, IOException {
        X509CertificateHolder holder = new JcaX509CertificateHolder(certificate);
        Extensions extensions = holder.getExtensions();
        SubjectKeyIdentifier subjectKeyId = SubjectKeyIdentifier.fromExtensions(extensions);
        AuthorityKeyIdentifier authorityKeyId = AuthorityKeyIdentifier.fromExtensions(extensions);
        StringWriter pemWriter = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(pemWriter)) {
            writer.writeObject(certificate);
        }
        keyId = subjectKeyId == null ? null : Hex.toHexString(subjectKeyId.getKeyIdentifier());
        algorithm = certificate.getPublicKey().getAlgorithm();
        subjectCn = commonName(holder.getSubject());
        subjectDn = holder.getSubject().toString();
        issuerCn = commonName(holder.getIssuer());
        issuerDn = holder.getIssuer().toString();
        serialNumber = certificate.getSerialNumber().toString(16);
        certNotAfter = certificate.getNotAfter();
        certNotBefore = certificate.getNotBefore();
        authorityKeyIdentifier = authorityKeyId == null || authorityKeyId.getKeyIdentifier() == null
                ? null : Hex.toHexString(authorityKeyId.getKeyIdentifier());
        pem = pemWriter.toString();
    }

    private static String commonName(X500Name name) {
        RDN[] rdns = name.getRDNs(BCStyle.CN);
        return rdns.length == 0 ? null : IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }

    public String getKeyId() {
        return keyId;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getSubjectCn() {
        return subjectCn;
    }

    public String getSubjectDn() {
        return subjectDn;
    }

    public String getIssuerCn() {
        return issuerCn;
    }

    public String getIssuerDn() {
        return issuerDn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Date getCertNotAfter() {
        return certNotAfter;
    }

    public Date getCertNotBefore() {
        return certNotBefore;
    }

    public String getAuthorityKeyIdentifier() {
        return authorityKeyIdentifier;
    }

    public String getPem() {
        return pem;
    }
}
