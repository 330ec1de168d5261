/*
 * Encrypts and decrypts strings with AES using a key that subclasses supply. It also hands
 * subclasses the SharedPreferences and Base64 helpers that turn cipher bytes into strings and
 * back.
 */
package com.synotia.lemon.login

import android.content.SharedPreferences
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher

// Encrypts the stored credentials with an AES key that the implementation keeps safe
abstract class CredentialSafe(private val sharedPreferences: SharedPreferences) {

    private val AES_MODE = "AES/ECB/PKCS5Padding"

    abstract fun getAESKey(): Key?

    protected fun getSharedPreferences() = sharedPreferences

    /**
     * Each call builds a new Cipher and asks getAESKey() again. decrypt gets the original text
     * back only when it receives the same key that encrypt used.
     */
    fun encrypt(value: String): ByteArray =
        Cipher.getInstance(AES_MODE).run {
            init(Cipher.ENCRYPT_MODE, getAESKey())
            doFinal(value.toByteArray(Charsets.UTF_8))
        }

    fun decrypt(encrypted: ByteArray): String =
        Cipher.getInstance(AES_MODE).run {
            init(Cipher.DECRYPT_MODE, getAESKey())
            String(doFinal(encrypted), Charsets.UTF_8)
        }

    protected fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.DEFAULT)

    protected fun String.fromBase64(): ByteArray = Base64.decode(this, Base64.DEFAULT)
}
