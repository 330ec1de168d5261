/*
 * Supplies the AES key used by CredentialSafe by keeping 16 random bytes in shared preferences,
 * encrypted with an RSA key pair held in the Android keystore. getAESKey drives the flow: if no
 * stored key exists, it first makes sure the key pair exists, then generates and wraps fresh AES
 * bytes, and finally reads the stored string back and unwraps it. The keystore is opened only on
 * first use.
 */
package com.synotia.lemon.login

import android.content.Context
import android.security.KeyPairGeneratorSpec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

internal class CredentialSafePreM(private val context : Context) : CredentialSafe(context.getSharedPreferences("ef", Context.MODE_PRIVATE)) {

    /**
     * AndroidKeyStore must be loaded, here with a null parameter, before aliases or entries can be
     * queried.
     */
    private val keyStore : KeyStore by lazy {

        KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
    }

    private val RSA_MODE = "RSA/ECB/PKCS1Padding"

    /**
     * The generated pair is not returned. The keystore keeps it under "key1", where rsaEncrypt and
     * rsaDecrypt look it up, with a certificate valid from now for 30 years.
     */
    private fun genRSAKey(){

        val calendarFrom = Calendar.getInstance()
        val calendarTo = Calendar.getInstance()
        calendarTo.add(Calendar.YEAR, 30)

        val builder = KeyPairGeneratorSpec.Builder(context)
            .setAlias("key1")
            .setSubject(X500Principal("CN=key1"))
            .setSerialNumber(BigInteger.TEN)
            .setStartDate(calendarFrom.time)
            .setEndDate(calendarTo.time)

        val spec : KeyPairGeneratorSpec = builder.build()

        KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").apply {
            initialize(spec)
            generateKeyPair()
        }

    }

    /**
     * Encrypts with the public key from the entry's certificate, so only the keystore's private
     * key can undo it.
     */
    private fun rsaEncrypt(secret : ByteArray) : ByteArray{

        val privateKeyEntry : KeyStore.PrivateKeyEntry = keyStore.getEntry("key1", null) as KeyStore.PrivateKeyEntry

        val cipher : Cipher = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL")

        cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)
        val outputStream = ByteArrayOutputStream()

        // close() finishes the cipher and writes the encrypted block, so toByteArray must come
        // after it.
        CipherOutputStream(outputStream, cipher).apply {
            write(secret)
            close()
        }

        return outputStream.toByteArray()
    }

    private fun rsaDecrypt(encrypted : ByteArray) : ByteArray{

        val privateKeyEntry : KeyStore.PrivateKeyEntry = keyStore.getEntry("key1", null) as KeyStore.PrivateKeyEntry

        val cipher : Cipher = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL")

        cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)

        val inputStream = CipherInputStream(ByteArrayInputStream(encrypted), cipher)
        val readBytes = mutableListOf<Int>()
        // read() yields values 0 to 255 until it returns -1 at the end.
        while (true){
            val nextByte = inputStream.read()
            if (nextByte != -1){
                readBytes.add(nextByte)
            } else break
        }

        // toByte restores signed bytes, for example 200 becomes -56.
        return ByteArray(readBytes.size) {
            readBytes[it].toByte()
        }

    }

    private fun genAESKey(){

        // 16 bytes give a 128-bit AES key.
        val keyBytes = ByteArray(16)
        SecureRandom().nextBytes(keyBytes)

        val encrypted = rsaEncrypt(keyBytes)

        // apply updates the in-memory preferences at once, so the read in getAESKey right after
        // this sees the new value.
        getSharedPreferences()
            .edit()
            .putString("d", encrypted.toBase64())
            .apply()
    }

    // The AES key is stored RSA-encrypted with the keystore key pair
    override fun getAESKey() : Key? {

        var aesKeyStringB64 : String? = getSharedPreferences().getString("d", null)

        if (aesKeyStringB64 == null) {
            // The RSA pair must exist before genAESKey, because rsaEncrypt casts the "key1" entry.
            if (keyStore.containsAlias("key1")) {
                genAESKey()
            } else {
                genRSAKey()
                genAESKey()
            }
            aesKeyStringB64 = getSharedPreferences().getString("d", null)
            if (aesKeyStringB64 == null) {
                return null
            }
        }

        // Each call unwraps the stored key again; nothing is cached.
        val decryptedBytes = rsaDecrypt(aesKeyStringB64.fromBase64())

        return SecretKeySpec(decryptedBytes, "AES")
    }
}
