/*
 * Stores a map of strings as UTF-8 JSON encrypted with AES-GCM. saveToFile writes a fresh random
 * 12-byte IV followed by the ciphertext and its 128-bit tag, and loadFromFile splits the file at
 * that same offset. Both methods get the key from getKey, which reads storage.key, or creates it,
 * in the data file's own directory, so all files in one folder share one key.
 */
package kz.gartelor.sign.utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Reads and writes a map of strings as AES-GCM encrypted JSON. The key is made on first use and
 * kept beside the files, so a restart reads them back.
 */
public final class SecureStorageUtil {
    private static final String KEY_FILE_NAME = "storage.key";
    /**
     * loadFromFile reads exactly this many bytes from the start of the file as the IV, so changing
     * it makes existing files unreadable.
     */
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private SecureStorageUtil() {}

    /**
     * A missing file gives an empty map; the map is mutable.
     */
    public static Map<String, String> loadFromFile(Path path) throws IOException, GeneralSecurityException {
        Map<String, String> map = new HashMap<>();
        if (!Files.exists(path)) {
            return map;
        }
        ByteBuffer content = ByteBuffer.wrap(Files.readAllBytes(path));
        byte[] iv = new byte[IV_LENGTH];
        // A file shorter than 12 bytes makes this get throw BufferUnderflowException.
        content.get(iv);
        byte[] encrypted = new byte[content.remaining()];
        content.get(encrypted);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // If the file was altered, or storage.key was replaced, the tag check fails and doFinal
        // throws AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, getKey(path), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        JSONObject json = new JSONObject(new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8));
        // getString throws for any value that is not a string; saveToFile writes only strings, so
        // files it wrote read back.
        json.keySet().forEach(key -> map.put(key, json.getString(key)));
        return map;
    }

    public static void saveToFile(Map<String, String> map, Path path) throws IOException, GeneralSecurityException {
        // Creates the data file's folder first; getKey may then write the key file into the same
        // folder.
        Files.createDirectories(path.toAbsolutePath().getParent());
        byte[] iv = new byte[IV_LENGTH];
        // Each save draws a new random IV, so the same key is not used twice with one IV.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(path), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        byte[] encrypted = cipher.doFinal(new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8));
        // The file is the IV followed by the ciphertext with its tag; for example, the 2-byte JSON
        // {} gives 12 + 2 + 16 = 30 bytes.
        Files.write(path, ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array());
    }

    /**
     * Synchronized so that two first calls in this JVM cannot each generate and write a different
     * key, which would leave one file unreadable.
     */
    private static synchronized SecretKey getKey(Path path) throws IOException, GeneralSecurityException {
        Path keyPath = path.toAbsolutePath().resolveSibling(KEY_FILE_NAME);
        if (Files.exists(keyPath)) {
            // The stored bytes are used as they are; a generated key has 32 bytes, so it is
            // AES-256.
            return new SecretKeySpec(Files.readAllBytes(keyPath), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        Files.createDirectories(keyPath.getParent());
        Files.write(keyPath, key.getEncoded());
        return key;
    }
}
