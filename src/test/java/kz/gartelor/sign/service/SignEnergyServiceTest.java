/*
 * Drives SignEnergyService.process directly with JSON strings for a ping, for malformed requests,
 * and for signing with a key whose path and password were saved beforehand so that no window
 * opens. The signing case decodes the returned CMS data with Bouncy Castle and verifies it against
 * the certificate it carries.
 */
package kz.gartelor.sign.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Base64;

import host.CryptoProvider;
import kz.gartelor.sign.TestKeyStores;
import kz.gartelor.sign.utils.KeyStorePasswordStorage;
import kz.gartelor.sign.utils.KeyStorePathStorage;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SignEnergyServiceTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own service.
     */
    private final SignEnergyService service = new SignEnergyService();

    @Test
    void pingAnswersTheNextNumber() {
        // A ping answers its number plus one, so 5 gives Pong=6; message is the string "null".
        assertEquals("{\"success\":true,\"message\":\"null\",\"body\":{\"result\":\"Pong=6\"}}",
                service.process("{\"module\":\"kz.gartelor.sign.SignEnergy\",\"method\":\"ping\",\"args\":{\"number\":5}}", ""));
    }

    @Test
    void badRequestsAnswerErrors() {
        // An unknown method and a missing method give the same error, while a missing args object
        // gives arguments_not_found.
        assertEquals("{\"success\":false,\"message\":\"method_not_defined\"}",
                service.process("{\"method\":\"fly\",\"args\":{}}", ""));
        assertEquals("{\"success\":false,\"message\":\"method_not_defined\"}",
                service.process("{\"args\":{}}", ""));
        assertEquals("{\"success\":false,\"message\":\"arguments_not_found\"}",
                service.process("{\"method\":\"ping\"}", ""));
    }

    @Test
    void signWithRememberedKeySignsEachDocumentWithoutWindow(@TempDir Path dir) throws Exception {
        // Adds the host's test provider so that signing can find it.
        Security.addProvider(new CryptoProvider());
        Path keyStore = TestKeyStores.create(dir, "remembered", "secret123");
        KeyStorePathStorage.savePath("remembered", keyStore.toString());
        // With both the path and the password saved, the sign call can use the key without asking
        // for it.
        KeyStorePasswordStorage.savePassword("remembered", "secret123", 60);
        byte[] content = "document one".getBytes(StandardCharsets.UTF_8);

        JSONObject answer = new JSONObject(service.process(new JSONObject()
                .put("method", "sign")
                .put("args", new JSONObject().put("alias", "remembered").put("data", new JSONArray()
                        .put(new JSONObject().put("id", "1").put("name", "one.txt")
                                .put("base64", Base64.getEncoder().encodeToString(content)))))
                .toString(), ""));

        assertTrue(answer.getBoolean("success"));
        JSONObject doc = answer.getJSONObject("body").getJSONArray("result").getJSONObject(0);
        assertEquals("1", doc.getString("id"));
        assertEquals("one.txt", doc.getString("name"));
        CMSSignedData signed = new CMSSignedData(Base64.getDecoder().decode(doc.getString("signedBase64")));
        // The signature is attached: the content inside the CMS data must be the original bytes.
        assertArrayEquals(content, (byte[]) signed.getSignedContent().getContent());
        SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
        // Takes the certificate whose identifier matches the signer, so verification uses the
        // certificate carried in the signature itself.
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                (X509CertificateHolder) signed.getCertificates().getMatches(signer.getSID()).iterator().next());
        // verify checks the signature over the content and the signed attributes with that
        // certificate's public key.
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate)));
    }
}
