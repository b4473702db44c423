/*
 * Checks two storage paths: a key store path and the key details read from that store are written
 * to files under store/ whose raw bytes do not hold the path in plain text, and both can be read
 * back; and a kept password can be read until its lifetime ends, after which it gives null.
 */
package kz.gartelor.sign.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import kz.gartelor.sign.TestKeyStores;
import kz.gartelor.sign.payload.keyinfo.KeyInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageTest {

    @Test
    void pathAndKeyInfoAreReadBackFromEncryptedFiles(@TempDir Path dir) throws Exception {
        String keyStorePath = TestKeyStores.create(dir, "stored", "secret123").toString();
        KeyInfo keyInfo = KeyStoreHelper.getKeyInfoList(
                KeyStoreHelper.loadKeyStore(keyStorePath, "PKCS12", "secret123"), "secret123").get(0);

        KeyStorePathStorage.savePath("stored", keyStorePath);
        KeyInfoStorage.save(new KeyInfoStorage.KeyInfoSaving(keyInfo));

        // The storage classes write to this fixed relative path, so the test reads the file from
        // the working directory, not from the temporary folder.
        Path pathsFile = Paths.get("store/keystore-paths.enc");
        assertEquals(keyStorePath, SecureStorageUtil.loadFromFile(pathsFile).get("stored"));
        // ISO-8859-1 maps each byte to exactly one char, so any plain-text copy of the path in the
        // file would show up as a substring.
        assertFalse(new String(Files.readAllBytes(pathsFile), StandardCharsets.ISO_8859_1).contains(keyStorePath));
        // Building a KeyInfoSaving from the stored value checks that its fields survive the round
        // trip, here the test certificate's subject CN and its expiry date.
        KeyInfoStorage.KeyInfoSaving saved = new KeyInfoStorage.KeyInfoSaving(
                SecureStorageUtil.loadFromFile(Paths.get("store/key-info-storage.enc")).get("stored"));
        assertEquals("Test Signer", saved.getSubjectCn());
        assertEquals(keyInfo.getCertNotAfter(), saved.getCertNotAfter());
    }

    @Test
    void keptPasswordExpires() throws Exception {
        // The 1500 ms sleep below must outlast the lifetime given by the last argument, 1, so that
        // the second read gives null.
        KeyStorePasswordStorage.savePassword("expiring", "secret123", 1);
        assertEquals("secret123", KeyStorePasswordStorage.getPassword("expiring"));
        Thread.sleep(1500);
        assertNull(KeyStorePasswordStorage.getPassword("expiring"));
    }
}
