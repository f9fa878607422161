/*
 * Hashes a password with MD5 and returns its 32 lowercase hex characters.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords leave the app only as their MD5 digest, in lowercase hex.
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask turns a signed byte into 0 to 255, so -1 prints as ff; %02x pads 0x0a
                // to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String password) {
        return encrypt(password);
    }
}
