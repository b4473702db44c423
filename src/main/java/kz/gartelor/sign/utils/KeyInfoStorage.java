/*
 * Keeps saved key information per alias, loaded from a store file through SecureStorageUtil when
 * the class initializes and written back in full after each change. Each entry is a KeyInfoSaving
 * serialized to a JSON string and keyed by its alias. get rebuilds a new KeyInfoSaving from that
 * string on every call. The static methods are synchronized, so a change to the map and the file
 * write that follows it happen together.
 */
package kz.gartelor.sign.utils;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Optional;

import kz.gartelor.sign.payload.keyinfo.KeyInfo;

import org.json.JSONObject;

public class KeyInfoStorage {
    private static final Path FILE_PATH = Paths.get("store/key-info-storage.enc");

    private static final Map<String, String> keyInfos;

    static {
        try {
            // A load failure makes class initialization fail, so every later use of the class
            // throws an error instead of running with an empty map.
            keyInfos = SecureStorageUtil.loadFromFile(FILE_PATH);
        } catch (Exception e) {
            throw new RuntimeException("Failed to load keystore paths", e);
        }
    }

    public static synchronized void save(KeyInfoSaving keyInfoSaving) {
        try {
            // Saving an alias that already exists overwrites the earlier entry.
            keyInfos.put(keyInfoSaving.getAlias(), keyInfoSaving.toJson());
            SecureStorageUtil.saveToFile(keyInfos, FILE_PATH);
        } catch (Exception e) {
            throw new RuntimeException("Error while saving keystore path", e);
        }
    }

    public static synchronized Optional<KeyInfoSaving> get(String alias) {
        if (keyInfos.containsKey(alias)){
            return Optional.of(new KeyInfoSaving(keyInfos.get(alias)));
        }
        return Optional.empty();
    }

    /**
     * Removing an unknown alias leaves the map unchanged but still rewrites the file.
     */
    public static synchronized void remove(String alias) {
        try {
            keyInfos.remove(alias);
            SecureStorageUtil.saveToFile(keyInfos, FILE_PATH);
        } catch (Exception e) {
            throw new RuntimeException("Error while removing keystore path", e);
        }
    }

    public static class KeyInfoSaving {
        private final String alias;
        private final String subjectCn;
        private final String certNotAfter;
        private final String certNotBefore;

        public KeyInfoSaving(KeyInfo keyInfo){
            this.alias = keyInfo.getAlias();
            this.subjectCn = keyInfo.getSubjectCn();
            this.certNotAfter = keyInfo.getCertNotAfter();
            this.certNotBefore = keyInfo.getCertNotBefore();
        }

        /**
         * optString returns an empty string for a missing key, so an entry that lacks a field
         * reads back as empty rather than null.
         */
        public KeyInfoSaving(String jsonString){
            JSONObject jsonObj = new JSONObject(jsonString);
            this.alias = jsonObj.optString("alias");
            this.subjectCn = jsonObj.optString("subjectCn");
            this.certNotAfter = jsonObj.optString("certNotAfter");
            this.certNotBefore = jsonObj.optString("certNotBefore");
        }
        public String toJson(){
            JSONObject jsonObj = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null field is left out of the
            // JSON and reads back as an empty string.
            jsonObj.put("alias", alias);
            jsonObj.put("subjectCn", subjectCn);
            jsonObj.put("certNotAfter", certNotAfter);
            jsonObj.put("certNotBefore", certNotBefore);
            return jsonObj.toString();
        }

        public String getAlias() {
            return alias;
        }

        public String getSubjectCn() {
            return subjectCn;
        }

        public String getCertNotAfter() {
            return certNotAfter;
        }

        public String getCertNotBefore() {
            return certNotBefore;
        }
    }
}
