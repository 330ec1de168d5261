// Stand-in for the Android platform's "AndroidKeyStore" provider (KeyStore, RSA KeyPairGenerator taking an
// android.security.KeyPairGeneratorSpec) and Conscrypt's "AndroidOpenSSL" RSA/ECB/PKCS1Padding cipher, which a JVM under
// Robolectric lacks. Key pairs are made by the JVM's RSA generator and kept in memory by alias; the cipher is the JVM's.
package androidkeystore

import android.security.KeyPairGeneratorSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.Cipher
import javax.crypto.CipherSpi

object AndroidKeyStore {
    private val entries = HashMap<String, KeyStore.PrivateKeyEntry>()

    /** Registers both providers (again, so that a new Robolectric sandbox gets its own classes). */
    @JvmStatic
    fun install() = listOf(
        Provider("AndroidKeyStore", "KeyStore.AndroidKeyStore" to Store::class, "KeyPairGenerator.RSA" to Generator::class),
        Provider("AndroidOpenSSL", "Cipher.RSA/ECB/PKCS1Padding" to RsaCipher::class)
    ).forEach { Security.removeProvider(it.name); Security.addProvider(it) }

    private class Provider(name: String, vararg services: Pair<String, kotlin.reflect.KClass<*>>) : java.security.Provider(name, "1.0", name) {
        init { services.forEach { (type, spi) -> put(type, spi.java.name) } }
    }

    class Store : KeyStoreSpi() {
        /**
         * Ignores the stream, while the platform store rejects a non-null one.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? = entries[alias]
        override fun engineIsKeyEntry(alias: String) = alias in entries
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.privateKey
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.certificateChain
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.certificate
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineSize() = entries.size
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate) = entries.entries.firstOrNull { it.value.certificate == cert }?.key
        /**
         * Throws here, whereas the platform returns the entry's creation date.
         */
        override fun engineGetCreationDate(alias: String): Date? = throw UnsupportedOperationException()
        /**
         * Importing keys throws here, whereas the platform stores imported key entries.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        /**
         * Throws here, whereas the platform stores trusted certificate entries.
         */
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Accepts only KeyPairGeneratorSpec; a KeyGenParameterSpec, which the platform
            // accepts, fails the cast here.
            alias = (params as KeyPairGeneratorSpec).keystoreAlias
        }

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyPairGeneratorSpec")

        /**
         * Always makes a 2048-bit key, ignoring the spec's key size, subject, serial and dates,
         * which the platform applies.
         */
        override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }
            .generateKeyPair().also { entries[alias!!] = KeyStore.PrivateKeyEntry(it.private, arrayOf(PublicKeyCertificate(it.public))) }
    }

    /** The key pair's public key in the certificate slot of the entry (the platform self-signs one). */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        /**
         * Gives the key's encoding, not a DER certificate, and the object is no X509Certificate,
         * so casting or parsing it fails here but not on the platform.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = throw UnsupportedOperationException()
        override fun verify(key: PublicKey?, sigProvider: String?) = throw UnsupportedOperationException()
        override fun toString() = "certificate of $key"
    }

    class RsaCipher : CipherSpi() {
        private val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE")

        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) = cipher.init(opmode, key, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) = cipher.init(opmode, key, params, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) = cipher.init(opmode, key, params, random)
        override fun engineUpdate(input: ByteArray, offset: Int, length: Int): ByteArray? = cipher.update(input, offset, length)
        override fun engineUpdate(input: ByteArray, offset: Int, length: Int, output: ByteArray, outputOffset: Int) =
            cipher.update(input, offset, length, output, outputOffset)
        override fun engineDoFinal(input: ByteArray?, offset: Int, length: Int): ByteArray =
            if (input == null) cipher.doFinal() else cipher.doFinal(input, offset, length)
        override fun engineDoFinal(input: ByteArray?, offset: Int, length: Int, output: ByteArray, outputOffset: Int) =
            if (input == null) cipher.doFinal(output, outputOffset) else cipher.doFinal(input, offset, length, output, outputOffset)
        override fun engineGetBlockSize() = cipher.blockSize
        override fun engineGetOutputSize(inputLen: Int) = cipher.getOutputSize(inputLen)
        override fun engineGetIV(): ByteArray? = cipher.iv
        override fun engineGetParameters(): AlgorithmParameters? = cipher.parameters
        override fun engineSetMode(mode: String?) = throw UnsupportedOperationException()
        override fun engineSetPadding(padding: String?) = throw UnsupportedOperationException()
    }
}
