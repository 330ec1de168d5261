/*
 * Encrypts and decrypts strings with AES-GCM under a key that the subclass supplies. The output of
 * encrypt is the IV the cipher generated, followed by the ciphertext and tag. Decrypt takes the
 * first IV_SIZE bytes back out as that IV. The Base64 helpers let subclasses keep these bytes as
 * strings in the shared preferences.
 */
package com.synotia.lemon.login

import android.content.SharedPreferences
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

// Encrypts the stored credentials with an AES key that the implementation keeps safe; each value carries its own IV
abstract class CredentialSafe(private val sharedPreferences: SharedPreferences) {

    private val AES_MODE = "AES/GCM/NoPadding"
    private val IV_SIZE = 12

    abstract fun getAESKey(): Key?

    protected fun getSharedPreferences() = sharedPreferences

    fun encrypt(value: String): ByteArray =
        Cipher.getInstance(AES_MODE).run {
            init(Cipher.ENCRYPT_MODE, getAESKey())
            // Decrypt depends on this order: the IV bytes come first, then the ciphertext with the
            // tag appended.
            iv + doFinal(value.toByteArray(Charsets.UTF_8))
        }

    fun decrypt(encrypted: ByteArray): String =
        Cipher.getInstance(AES_MODE).run {
            init(Cipher.DECRYPT_MODE, getAESKey(), GCMParameterSpec(128, encrypted, 0, IV_SIZE))
            // Every byte after the IV goes to doFinal, which throws if the 128-bit tag does not
            // match. For example, 12 IV bytes plus 8 text bytes plus 16 tag bytes make 36 bytes,
            // so 24 bytes are decrypted.
            String(doFinal(encrypted, IV_SIZE, encrypted.size - IV_SIZE), Charsets.UTF_8)
        }

    protected fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.DEFAULT)

    protected fun String.fromBase64(): ByteArray = Base64.decode(this, Base64.DEFAULT)
}
