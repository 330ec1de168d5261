/*
 * Builds the app's Koin dependency graph, mostly singletons created on first request and reused
 * afterwards. Two Retrofit API interfaces are built from one shared OkHttp builder. One API keeps
 * cookies in a persistent jar and the other sends none. The shared builder pins TLS trust per
 * host, using PEM certificates bundled as raw resources, and adds an interceptor that persists
 * HTTP bodies through a preferences helper.
 */
package com.synotia.lemon.di

import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import androidx.work.WorkManager
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.synotia.lemon.R
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.config.BuildInfo
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.content.RatingManager
import com.synotia.lemon.course.CourseManager
import com.synotia.lemon.download.DownloadDialogManager
import com.synotia.lemon.download.LemonContentManager
import com.synotia.lemon.download.LemonDownloadAllManager
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.images.Images
import com.synotia.lemon.json.createGson
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil
import com.synotia.lemon.network.HttpBodyPersistenceInterceptor
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.apis.LemonNoCookieApi
import com.synotia.lemon.profile.UserDataCleaner
import com.synotia.lemon.push.PushManager
import com.synotia.lemon.security.MultiTrustManager
import com.synotia.lemon.training.LemonTrainingManager
import com.synotia.lemon.user.DeviceUUIDManager
import com.synotia.lemon.user.MandantDataProvider
import com.synotia.lemon.user.UserDataProvider
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin resolves each get() by the requested type when the instance is first needed, so a
 * definition may use a type declared further down, as LemonApi does with CookieJar.
 */
val appLevelModule =  module {


    // Base Context/App
    single {androidContext() as Context}

    // Extra Parameters for Config
    single {AdditionalUserConfig(get(), get())}

    // UUID Data
    single {DeviceUUIDManager(get())}

    // Api/Config Sharedprefs
    single {
        // Any constructor asking for SharedPreferences gets this "app.pref" file; the cookie store
        // below opens its own file directly and so does not compete with this binding.
        androidContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    single {HttBodyPersistencePrefsUtil(get())}

    // Backend config
    single {androidContext().loadConfig}

    single { ClientConfig(get(), get(), get(), get())}

    // Retrofit stuff
    single<Gson> { createGson() }

    // Real Api for Backend
    single<LemonApi> { createLemonApi(androidContext(), get(), get<Gson>(), get<CookieJar>(), get()) }

    // Api without cookies
    single<LemonNoCookieApi>{ createNoCookieLemonApi(androidContext(), get(), get<Gson>(), get()) }

    // LemonDownload stuff
    single { LemonContentManager(get()) }
    single { LemonDownloadManager(get(), get(), get(), get())}
    single { LemonDownloadAllManager(get()) }
    single { DownloadDialogManager(get(), get(), get()) }

    single { androidContext().assets }
    single { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    single { UserDataProvider(get(), get()) }
    single { MandantDataProvider(get()) }
    single { BuildInfo() }
    single { ContentManager(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { NetworkManager(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { LemonTrainingManager() }
    single { androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    single { RatingManager(get(), get()) }
    single { ContentStatusProvider(get(), get()) }
    single { UserDataCleaner(get(), get()) }
    single { NetworkState(get()) }
    single { CourseManager(get(), get(), get(), get()) }
    single { Images() }
    // A factory, unlike single, runs this lambda again for every injection.
    factory { WorkManager.getInstance(androidContext()) }
    single { LemonNavigator(get(), get(), get(), get()) }
    single { LemonAssetNavigator(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { PushManager(get(), get(), get(), get(), get()) }
    // The jar takes its CookieCache from the binding below and persists cookies in a separate
    // "cookies" preferences file; 0 is the value of MODE_PRIVATE.
    single<CookieJar> { PersistentCookieJar(get(), SharedPrefsCookiePersistor(androidContext().getSharedPreferences("cookies", 0))) }
    single<CookieCache> { SetCookieCache() }
}

const val SHARED_PREF_NAME = "app.pref"
/**
 * Every read of this property builds a new BackendConfig; only the single above caches one
 * instance.
 */
val Context.loadConfig get() = BackendConfig(this)
/**
 * Adds the persistent cookie jar to the shared client, then binds the interface to the configured
 * base URL and the app's Gson for JSON conversion.
 */
fun createLemonApi(context: Context, backendConfig: BackendConfig, gson: Gson, cookieHandler: CookieJar, httpBodyPersistencePrefsUtil: HttBodyPersistencePrefsUtil):LemonApi {

    val client = getHttpClientBuilder(context, httpBodyPersistencePrefsUtil)
            .cookieJar(cookieHandler)
            .build()

    return Retrofit.Builder()
            .client(client)
            .baseUrl(backendConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(LemonApi::class.java)
}

/**
 * Gets no cookie jar, so OkHttp neither sends nor stores cookies here, and it sets the connect
 * timeout explicitly to 10,000 ms.
 */
fun createNoCookieLemonApi(context: Context, backendConfig: BackendConfig, gson: Gson, httpBodyPersistencePrefsUtil: HttBodyPersistencePrefsUtil):LemonNoCookieApi {

    val client = getHttpClientBuilder(context, httpBodyPersistencePrefsUtil)
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .build()

    return Retrofit.Builder()
            .client(client)
            .baseUrl(backendConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(LemonNoCookieApi::class.java)
}

/**
 * Returns the builder unbuilt so each caller can add its cookie jar or timeout first; every call
 * makes a new MultiTrustManager and rereads all three certificate resources.
 */
fun getHttpClientBuilder(context: Context, httpBodyPersistencePrefsUtil: HttBodyPersistencePrefsUtil): OkHttpClient.Builder {
    // Build custom trustmanager
    val multiTrustManager = MultiTrustManager()
    val trustedUrlsAndCerts = getTrustedCertificates(context)
    // Each trusted host name goes in together with the keystore holding its certificate.
    for (entry in trustedUrlsAndCerts.entries) {
        multiTrustManager.addTrustedUrl(entry.key)
        multiTrustManager.addKeystore(entry.value)
    }
    val sc = SSLContext.getInstance("TLS")
    // Passing null key managers means the client presents no certificate of its own.
    sc.init(null, multiTrustManager.getTrustManager(), SecureRandom())
    val sslSocketFactory = sc.socketFactory

    // Build up the client
    return OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, multiTrustManager.getTrustManager()[0])
            .addInterceptor(HttpBodyPersistenceInterceptor(httpBodyPersistencePrefsUtil))
}

/**
 * Maps each host name to its own keystore holding one certificate under the alias "ca".
 */
private fun getTrustedCertificates(context: Context): HashMap<String, KeyStore> {
    val trustedCertificates = HashMap<String, KeyStore>()

    (trustedCertificates)["lms.example"] = (run {
        val keystore = KeyStore.getInstance(KeyStore.getDefaultType())
        // A KeyStore must be loaded before entries can be set; loading null creates an empty
        // store.
        keystore.load(null, null)
        keystore.setCertificateEntry("ca", getCertificateFromFile(context.resources.openRawResource(R.raw.kevb_cert1)))
        keystore
    })
    (trustedCertificates)["panel.courses.example"] = (run {
        val keystore = KeyStore.getInstance(KeyStore.getDefaultType())
        keystore.load(null, null)
        keystore.setCertificateEntry("ca", getCertificateFromFile(context.resources.openRawResource(R.raw.kevb_cert2)))
        keystore
    })
    (trustedCertificates)["board.courses.example"] = (run {
        val keystore = KeyStore.getInstance(KeyStore.getDefaultType())
        keystore.load(null, null)
        keystore.setCertificateEntry("ca", getCertificateFromFile(context.resources.openRawResource(R.raw.kevb_cert3)))
        keystore
    })
    return trustedCertificates
}

/**
 * Only the first certificate block in the resource is used. Trace for "-----BEGIN
 * CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----": splitting on the begin marker gives ["",
 * "\nMIIB\n-----END CERTIFICATE-----"]; index 1, split on the end marker, leaves "\nMIIB\n". A
 * file without the begin marker makes index 1 throw IndexOutOfBoundsException.
 */
private fun getCertificateFromFile(inputStream: InputStream): X509Certificate {

    // convert the PEM file to DER
    val base64Der = inputStream.readBytes().toString(Charsets.UTF_8)
            .split("-----BEGIN CERTIFICATE-----")[1]
            .split("-----END CERTIFICATE-----")[0]
    // Base64.DEFAULT skips the line breaks that PEM bodies contain, so the text needs no trimming.
    val derBytes = Base64.decode(base64Der, Base64.DEFAULT)

    // create the certificate from DER
    val certFactory = CertificateFactory.getInstance("X.509")
    val derStream = ByteArrayInputStream(derBytes)
    // The factory parses the DER bytes; the cast holds because an X.509 factory produces
    // X509Certificate objects.
    return certFactory.generateCertificate(derStream) as X509Certificate
}
