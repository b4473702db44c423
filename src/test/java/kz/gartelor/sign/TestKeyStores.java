/*
 * Test fixture that writes a PKCS#12 file named after the alias into the given folder. The file
 * holds a fresh 2048-bit RSA key under that alias and password, with a self-signed certificate for
 * CN=Test Signer. Tests use it for keystore loading, key details and signing.
 */
package kz.gartelor.sign;

import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Makes PKCS#12 key stores with one RSA key and its self-signed certificate, as keytool does.
 */
public final class TestKeyStores {

    private TestKeyStores() { }

    public static Path create(Path dir, String alias, String password) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Test Signer,O=Gartelor,C=KZ");
        JcaX509ExtensionUtils extensions = new JcaX509ExtensionUtils();
        // The time is truncated to whole seconds because certificate dates keep only seconds; for
        // example, 5123 becomes 5000, so getTime() on the certificate read back equals the value
        // that was encoded.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // The certificate is valid from one minute before now to one day after, with serial
        // 0x1234abcd and the same name as subject and issuer. Its authority key identifier is
        // built from the same public key, so it matches the subject key identifier.
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, new BigInteger("1234abcd", 16), new Date(now - 60_000), new Date(now + 86_400_000), name,
                keyPair.getPublic())
                .addExtension(Extension.subjectKeyIdentifier, false, extensions.createSubjectKeyIdentifier(keyPair.getPublic()))
                .addExtension(Extension.authorityKeyIdentifier, false, extensions.createAuthorityKeyIdentifier(keyPair.getPublic()))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // load(null, null) creates an empty store that is ready to take entries.
        keyStore.load(null, null);
        keyStore.setKeyEntry(alias, keyPair.getPrivate(), password.toCharArray(), new Certificate[]{certificate});
        // Calling this twice with the same alias and folder overwrites the earlier file.
        Path file = dir.resolve(alias + ".p12");
        try (OutputStream out = Files.newOutputStream(file)) {
            keyStore.store(out, password.toCharArray());
        }
        return file;
    }
}
