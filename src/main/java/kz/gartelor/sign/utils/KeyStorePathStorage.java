/*
 * Remembers a keystore file path per alias in a file handled by SecureStorageUtil. The file is
 * loaded once when the class initializes and written back in full after every save or remove. The
 * synchronized methods keep the map and the file changing together, and getPath returns null for
 * an unknown alias.
 */
package kz.gartelor.sign.utils;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class KeyStorePathStorage {
    private static final Path FILE_PATH = Paths.get("store/keystore-paths.enc");

    private static Map<String, String> paths;

    static {
        try {
            paths = SecureStorageUtil.loadFromFile(FILE_PATH);
        } catch (Exception e) {
            throw new RuntimeException("Failed to load keystore paths", e);
        }
    }

    public static synchronized void savePath(String alias, String path) {
        try {
            paths.put(alias, path);
            SecureStorageUtil.saveToFile(paths, FILE_PATH);
        } catch (Exception e) {
            throw new RuntimeException("Error while saving keystore path", e);
        }
    }

    public static synchronized String getPath(String alias) {
        return paths.get(alias);
    }

    public static synchronized void removePath(String alias) {
        try {
            paths.remove(alias);
            SecureStorageUtil.saveToFile(paths, FILE_PATH);
        } catch (Exception e) {
            throw new RuntimeException("Error while removing keystore path", e);
        }
    }
}
