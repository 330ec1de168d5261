package com.synotia.lemon.security

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import timber.log.Timber

/**
 * Implementation of MultiTrustManager
 * Combines the platform's default TrustManagers with the TrustManagers of
 * added keystores. A certificate chain is trusted as soon as one of them
 * trusts it.
 */

class MultiTrustManager @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
constructor() {
    private val mmTrustManager: MutableList<X509TrustManager> = ArrayList()
    private val mmTrustedUrls: MutableList<String> = ArrayList()

    /**
     * Constructor
     * build up a list of trustmanagers.
     *
     */
    init {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null keystore makes the factory use the platform's default trust store.
        factory.init(null as KeyStore?)

        val trustManagers = factory.trustManagers.toList().map {
            it as X509TrustManager
        }
        mmTrustManager.addAll(trustManagers)
    }


    /**
     * addKeystore
     * used to add a keystore to the TrustManager for accept certicates authenticaed by it
     *
     *
     *
     * @param keystore : the keystore (containing the certificates) to add.
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    fun addKeystore(keystore: KeyStore){
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keystore)
        // Only the factory's first trust manager is kept. The cast throws if it is not an
        // X509TrustManager.
        mmTrustManager.add(factory.trustManagers[0] as X509TrustManager)
    }


    /**
     * adds an url to the list of trusted urls.
     *
     * @param url: the url to add
     */
    fun addTrustedUrl(url: String){
        mmTrustedUrls.add(url)
    }


    /**
     * getTrustManager
     * return the single TrustManager instance composed of all collected TrustManagers.
     */
    fun getTrustManager(): Array<X509TrustManager>{
        // The wrapper reads the live list, so keystores added after this call still count.
        return arrayOf(object: X509TrustManager {

            override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?){
                // Check all the TrustManagers until we find one with a valid client certificate
                for (i in mmTrustManager) {
                    try {
                        i.checkClientTrusted(chain, authType)
                        return
                    } catch(e: Exception){
                        Timber.e(e)
                    }
                }
                throw CertificateException("None of the TrustManagers trust this certificate chain")
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
                // Check all the TrustManagers until we find one with a valid server-certificate
                for (i in mmTrustManager) {
                    try {
                        // The first manager that accepts the chain ends the check. Platform
                        // defaults are tried first, then keystores in the order they were added.
                        i.checkServerTrusted(chain, authType)
                        return
                    } catch(e : Exception){
                        // Every rejection from an earlier manager is logged, even when a later
                        // keystore accepts the chain.
                        Timber.e(e)
                    }
                }
                // This is reached only when every manager rejected the chain, or when the list is
                // empty.
                throw CertificateException("None of the TrustManagers trust this certificate chain")
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                // return the accepted issuers of all TrustManagers together
                val certificates = ArrayList<X509Certificate>()
                // Duplicates are kept, so an issuer trusted by two managers appears twice.
                mmTrustManager.forEach { x509TrustManager ->
                    certificates.addAll(x509TrustManager.acceptedIssuers.toList())
                }
                return certificates.toTypedArray()
            }
        })
    }
}
