/*
 * Builds a javax.crypto Cipher for AES in CBC mode with PKCS5 padding from a 32-character string
 * key, ready for the encrypt or decrypt mode the caller passes.
 */
package crypto

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "$ALGORITHM/CBC/PKCS5Padding"

    @JvmStatic
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun createCipher(mode: Int, key: String): Cipher {
        // The length is checked in characters before any cryptography call, so a wrong length
        // fails with a plain RuntimeException.
        if (key.length != 32) {
            throw RuntimeException("SecretKey length is not 32 chars")
        }

        // The IV is the first 16 characters of the key.
        val ivSpec = IvParameterSpec(key.substring(0, 16).toByteArray())
        // Kotlin's toByteArray uses UTF-8, so 32 ASCII characters give a 32-byte, 256-bit AES key,
        // while non-ASCII characters give more bytes and init rejects the key.
        val skeySpec = SecretKeySpec(key.toByteArray(), ALGORITHM)

        // Each call returns a new, already initialised Cipher, so none is shared between callers.
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, skeySpec, ivSpec)
        }
    }
}
