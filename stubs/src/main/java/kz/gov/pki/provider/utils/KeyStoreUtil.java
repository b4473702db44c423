// Stand-in for the crypto provider's key store utilities, exported by the local signing host.
package kz.gov.pki.provider.utils;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kz.gov.pki.provider.exception.ProviderUtilException;
import kz.gov.pki.provider.utils.model.SigningEntity;
import kz.gov.pki.reference.KeyStoreEntry;

public class KeyStoreUtil {

    public static SigningEntity getSigningEntity(KeyStore keyStore, String alias, char[] password)
            throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, ProviderUtilException {
        Key key = keyStore.getKey(alias, password);
        if (!(key instanceof PrivateKey)) {
            throw new ProviderUtilException("No private key under alias " + alias);
        }
        List<X509Certificate> chain = new ArrayList<>();
        Certificate[] certificates = keyStore.getCertificateChain(alias);
        if (certificates != null) {
            for (Certificate certificate : certificates) {
                if (certificate instanceof X509Certificate) chain.add((X509Certificate) certificate);
            }
        }
        if (chain.isEmpty()) {
            throw new ProviderUtilException("No X.509 certificate under alias " + alias);
        }
        return new SigningEntity((PrivateKey) key, chain);
    }

    public static Map<String, KeyStoreEntry> getKeyStoreEntries(KeyStore keyStore, char[] password)
            throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, ProviderUtilException,
            CertificateException, IOException {
        Map<String, KeyStoreEntry> entries = new LinkedHashMap<>();
        for (String alias : Collections.list(keyStore.aliases())) {
            if (!keyStore.isKeyEntry(alias)) continue;
            entries.put(alias, new KeyStoreEntry(getSigningEntity(keyStore, alias, password).getCertificateChain().get(0)));
        }
        return entries;
    }
}
