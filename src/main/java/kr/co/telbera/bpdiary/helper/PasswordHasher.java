/*
 * Two paths share one SHA-256 helper. hash turns a password into a lowercase hex digest. encrypt
 * and decrypt run AES in CBC mode with PKCS5 padding over UTF-8 text and store the cipher bytes as
 * unwrapped Base64. The key is the 32-byte SHA-256 of a fixed text, so AES-256 is used. decrypt
 * must get text made by encrypt with the same key and IV, or doFinal throws.
 */
package kr.co.telbera.bpdiary.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the personal values kept in preferences and hashes passwords. encrypt is deterministic
 * (AES/CBC with a fixed IV and an app-held key), because the encrypted e-mail is also the account's
 * uuid on the server, so the same e-mail must always give the same text.
 */
public class PasswordHasher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * The key is computed once, when the class loads; a failure in sha256 here would surface as a
     * class initialization error.
     */
    private static final byte[] KEY = sha256("kr.co.telbera.bpdiary.preferences");
    private static final byte[] IV = new byte[16];

    /**
     * A new Cipher is made per call, because a Cipher instance is not meant to be shared between
     * threads. A null value throws NullPointerException.
     */
    public static String encrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String value) throws Exception {
        // Null or empty gives "" without touching the cipher; damaged or foreign text throws from
        // Base64.decode or doFinal.
        if (value == null || value.isEmpty()) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * Older versions kept these values only Base64-encoded. AppPreferences.migrateLegacyAccount
     * reads them back with this and stores them again through encrypt.
     */
    public static String decryptLegacy(String value) {
        // No key is involved: the stored text is only Base64-decoded and read as UTF-8.
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** SHA-256 of the text, as lowercase hex. */
    public static String hash(String value) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha256(value)) {
            // %02x keeps the leading zero of small bytes, so the digest is always 64 characters
            // long.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] sha256(String value) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // SHA-256 is a required MessageDigest algorithm on every Java platform, so this only
            // turns a checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
