/*
 * Builds a key-info response from the first key of a generated keystore and checks its JSON: a
 * "200" code and a responseObject that carries each certificate detail taken from the fixture.
 */
package kz.gartelor.sign.payload.keyinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import kz.gartelor.sign.TestKeyStores;
import kz.gartelor.sign.utils.KeyStoreHelper;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyInfoResponseTest {

    @Test
    void answersTheChosenKeysCertificateDetails(@TempDir Path dir) throws Exception {
        String path = TestKeyStores.create(dir, "signer", "secret123").toString();
        KeyStore keyStore = KeyStoreHelper.loadKeyStore(path, "PKCS12", "secret123");
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate("signer");
        KeyInfoResponse response = new KeyInfoResponse();
        // The fixture's store holds one key, so the first entry of getKeyInfoList is that key.
        response.setBody(KeyStoreHelper.getKeyInfoList(keyStore, "secret123").get(0));
        response.setSuccess(true);

        JSONObject answer = new JSONObject(response.toJson());

        assertEquals("200", answer.getString("code"));
        JSONObject key = answer.getJSONObject("responseObject");
        assertEquals("signer", key.getString("alias"));
        assertEquals("Test Signer", key.getString("subjectCn"));
        assertEquals("Test Signer", key.getString("issuerCn"));
        assertEquals("RSA", key.getString("algorithm"));
        // The serial is expected in the same lowercase hex form as the fixture's 1234abcd.
        assertEquals("1234abcd", key.getString("serialNumber"));
        // The dates are compared as millisecond strings against the certificate read back from the
        // store.
        assertEquals(String.valueOf(certificate.getNotAfter().getTime()), key.getString("certNotAfter"));
        assertEquals(String.valueOf(certificate.getNotBefore().getTime()), key.getString("certNotBefore"));
        // In a self-signed certificate both identifiers come from one public key, so they are
        // equal.
        assertEquals(key.getString("keyId"), key.getString("authorityKeyIdentifier"));
        assertEquals(40, key.getString("keyId").length());
        assertEquals(true, key.getString("pem").startsWith("-----BEGIN CERTIFICATE-----"));
    }
}
