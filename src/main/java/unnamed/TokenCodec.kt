/*
 * Turns an encrypted line token back into text: Base64 decoding first, then AES decryption with a
 * key derived from the key text.
 */
package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Line tokens: Base64 text of AES (ECB, PKCS5 padding) cipher text, keyed by the MD5 of a key
 * text.
 */
object TokenCodec {
    /** Throws when the token is not such text or the key does not fit it. */
    @JvmStatic
    fun decode(token: String?, key: String): String {
        // MD5 always yields 16 bytes, so the key is AES-128 whatever the length of the key text.
        val secret = SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8)), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secret)
        return String(cipher.doFinal(Base64.decode(token, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
