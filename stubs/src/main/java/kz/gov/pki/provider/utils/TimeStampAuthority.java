// Stand-in for the time-stamp authority that CAdES-T signatures ask: an RFC 3161 authority with its
// own key and certificate, made at first use, answering in process with no network.
package kz.gov.pki.provider.utils;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

import kz.gov.pki.provider.utils.model.TSAProfile;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

final class TimeStampAuthority {

    private static KeyPair keyPair;
    private static X509Certificate certificate;
    /**
     * Counts from 1 again in each process, whereas RFC 3161 asks a time-stamp authority to keep
     * serial numbers unique even across restarts.
     */
    private static long serialNumber;

    private TimeStampAuthority() { }

    static synchronized TimeStampToken stamp(byte[] sha256Imprint, TSAProfile profile) throws Exception {
        if (certificate == null) {
            createCredentials();
        }
        TimeStampTokenGenerator generator = new TimeStampTokenGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", keyPair.getPrivate(), certificate),
                new JcaDigestCalculatorProviderBuilder().build().get(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256)),
                new ASN1ObjectIdentifier(profile.getPolicyOid()));
        generator.addCertificates(new JcaCertStore(List.of(certificate)));
        TimeStampRequestGenerator request = new TimeStampRequestGenerator();
        // The token carries the authority's certificate, so it can be checked on its own.
        request.setCertReq(true);
        return generator.generate(request.generate(TSPAlgorithms.SHA256, sha256Imprint),
                BigInteger.valueOf(++serialNumber), new Date());
    }

    private static void createCredentials() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Time-Stamp Authority stand-in");
        Date notBefore = new Date();
        Date notAfter = new Date(notBefore.getTime() + 10L * 365 * 24 * 60 * 60 * 1000);
        certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, BigInteger.ONE, notBefore, notAfter, name, keyPair.getPublic())
                .addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
    }
}
