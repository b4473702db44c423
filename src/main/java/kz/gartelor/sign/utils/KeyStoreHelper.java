/*
 * Loads a keystore file, lists its entries as KeyInfo objects, and builds the signing entity for
 * one alias, turning checked errors into the program's keystore exceptions. loadKeyStore produces
 * the KeyStore that the other two methods take along with a password.
 */
package kz.gartelor.sign.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kz.gartelor.sign.exceptions.KeyStoreInvalidAliasException;
import kz.gartelor.sign.exceptions.KeyStoreInvalidPasswordException;
import kz.gartelor.sign.exceptions.KeyStoreLoadException;
import kz.gartelor.sign.exceptions.KeyStoreNotFoundException;
import kz.gartelor.sign.payload.keyinfo.KeyInfo;
import kz.gov.pki.provider.exception.ProviderUtilException;
import kz.gov.pki.provider.utils.KeyStoreUtil;
import kz.gov.pki.provider.utils.model.SigningEntity;
import kz.gov.pki.reference.KeyStoreEntry;

public class KeyStoreHelper {
    /**
     * A null alias selects the first alias the keystore enumerates. The chosen alias has to be a
     * key entry, not a certificate-only entry, or KeyStoreInvalidAliasException is thrown.
     * password must not be null, because toCharArray is called on it.
     */
    public static SigningEntity createSigningEntity(KeyStore keyStore, String alias, String password) throws KeyStoreInvalidAliasException, KeyStoreLoadException {
        try {
            if (alias == null) {
                alias = keyStore.aliases().nextElement();
            }
            if (!keyStore.containsAlias(alias) || !keyStore.isKeyEntry(alias)) {
                throw new KeyStoreInvalidAliasException();
            }

            return KeyStoreUtil.getSigningEntity(keyStore, alias, password.toCharArray());
        } catch (UnrecoverableKeyException | KeyStoreException | NoSuchAlgorithmException | ProviderUtilException e) {
            throw new KeyStoreLoadException(e.getMessage(), e);
        }
    }

    public static KeyStore loadKeyStore(String keyStorePath, String keyStoreType, String password) throws KeyStoreNotFoundException, KeyStoreLoadException {
        File keyStoreFile = new File(keyStorePath);
        // The missing-file check runs before any keystore work, so the caller can tell a wrong
        // path from an unreadable file.
        if (!keyStoreFile.exists()) {
            throw new KeyStoreNotFoundException();
        }

        try {
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // try-with-resources closes the stream whether the load succeeds or fails.
            try (FileInputStream keyStoreData = new FileInputStream(keyStoreFile.getAbsoluteFile())) {
                keyStore.load(keyStoreData, password.toCharArray());
            }
            return keyStore;
        } catch (Exception e) {
            // A wrong password is recognised only by this exact exception message. Every other
            // failure, including an unknown keystore type, becomes KeyStoreLoadException.
            if ("keystore password was incorrect".equals(e.getMessage())) {
                throw new KeyStoreInvalidPasswordException(e);
            }
            throw new KeyStoreLoadException(e.getMessage(), e);
        }
    }

    public static List<KeyInfo> getKeyInfoList(KeyStore keyStore, String password) throws KeyStoreLoadException {
        try {
            List<KeyInfo> keyInfoList = new ArrayList<>();
            Map<String, KeyStoreEntry> storeEntries = KeyStoreUtil.getKeyStoreEntries(keyStore, password.toCharArray());
            // Produces one KeyInfo per entry, in the iteration order of the map returned by
            // KeyStoreUtil; an empty map gives an empty list.
            storeEntries.forEach((alias, keyEntry) -> {
                keyInfoList.add(new KeyInfo(keyEntry, alias));
            });
            return keyInfoList;
        } catch (UnrecoverableKeyException | KeyStoreException | NoSuchAlgorithmException | ProviderUtilException |
                 CertificateException | IOException e) {
            throw new KeyStoreLoadException(e.getMessage(), e);
        }
    }
}
