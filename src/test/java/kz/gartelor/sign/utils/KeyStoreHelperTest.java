/*
 * Checks that KeyStoreHelper turns each keystore fault into its own exception: a wrong password, a
 * missing file, a damaged file, and an alias the store does not hold.
 */
package kz.gartelor.sign.utils;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;

import kz.gartelor.sign.TestKeyStores;
import kz.gartelor.sign.exceptions.KeyStoreInvalidAliasException;
import kz.gartelor.sign.exceptions.KeyStoreInvalidPasswordException;
import kz.gartelor.sign.exceptions.KeyStoreLoadException;
import kz.gartelor.sign.exceptions.KeyStoreNotFoundException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyStoreHelperTest {

    @Test
    void mapsKeyStoreFaultsToTheErrorsTheWindowShows(@TempDir Path dir) throws Exception {
        String path = TestKeyStores.create(dir, "signer", "secret123").toString();

        assertThrows(KeyStoreInvalidPasswordException.class,
                () -> KeyStoreHelper.loadKeyStore(path, "PKCS12", "wrong"));
        assertThrows(KeyStoreNotFoundException.class,
                () -> KeyStoreHelper.loadKeyStore(dir.resolve("gone.p12").toString(), "PKCS12", "secret123"));
        // Keeping only the first 100 bytes damages the file while it still exists, so the load
        // error is expected, not the not-found error.
        Path truncated = Files.write(dir.resolve("truncated.p12"), Arrays.copyOf(Files.readAllBytes(Path.of(path)), 100));
        assertThrows(KeyStoreLoadException.class,
                () -> KeyStoreHelper.loadKeyStore(truncated.toString(), "PKCS12", "secret123"));
        // The store is loaded correctly first, so that the alias check is reached.
        KeyStore keyStore = KeyStoreHelper.loadKeyStore(path, "PKCS12", "secret123");
        assertThrows(KeyStoreInvalidAliasException.class,
                () -> KeyStoreHelper.createSigningEntity(keyStore, "other", "secret123"));
    }
}
