/*
 * Boots the application process: one onCreate pass sets up tooling, dependency injection,
 * preferences, date-time support and optional chat before any screen runs. The companion exposes
 * process-wide state (a handler, the default preferences and the app resources), which is usable
 * only after onCreate has assigned it. Optional features are switched on by checking whether their
 * view id appears in the navigationElements resource array, so editing that array decides which
 * modules and SDKs load.
 */
package com.synotia.lemon.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Handler
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.WindowManager

import com.jakewharton.threetenabp.AndroidThreeTen
import com.synotia.lemon.FlipperHandler
import com.synotia.lemon.R
import com.synotia.lemon.certificate.certificateDI
import com.synotia.lemon.chat.chatDI
import com.synotia.lemon.content.contentDI
import com.synotia.lemon.deeplink.deepLinkDI
import com.synotia.lemon.di.appLevelModule
import com.synotia.lemon.forum.forumDI
import com.synotia.lemon.generic.Simple
import com.synotia.lemon.home.di.homeDI
import com.synotia.lemon.login.credentialsDI
import com.synotia.lemon.login.getDefaultLoginDI
import com.synotia.lemon.login.loginDI
import com.synotia.lemon.navigation.navigationDI
import com.synotia.lemon.network.networkDI
import com.synotia.lemon.news.di.newsDI
import com.synotia.lemon.pdf.di.pdfDI
import com.synotia.lemon.persistence.persistenceDI
import com.synotia.lemon.seminar.seminarDI
import com.synotia.lemon.training.di.trainingDI
import com.synotia.lemon.util.utilModule
import com.synotia.lemon.wbt.di.wbtDI
import com.sendbird.android.SendBird

import org.koin.android.ext.android.startKoin

import timber.log.Timber

class ApplicationBase : Application() {

    companion object {
        val handler = Handler()
        /**
         * Lateinit, so reading prefs before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var prefs: SharedPreferences
        private var mmResources: Resources? = null
        /**
         * The !! makes any read before onCreate stores the resources throw a NullPointerException.
         */
        val res get() = mmResources!!
    }

    override fun onCreate() {
        super.onCreate()

        FlipperHandler.initFlipper(this)
        mmResources = this.resources

        val koinModules = mutableListOf(appLevelModule,
            homeDI,
            wbtDI,
            newsDI,
            trainingDI,
            pdfDI,
            utilModule,
            chatDI,
            getDefaultLoginDI(),
            contentDI,
            credentialsDI,
            loginDI,
            navigationDI,
            networkDI,
            certificateDI,
            persistenceDI,
            deepLinkDI,
            seminarDI)
        // The forum module must join the list before startKoin, which receives the list as it
        // stands at that call.
        if (isFeatureEnabled(R.id.forum)) {
            koinModules.add(forumDI)
        }
        startKoin(this, koinModules)

        prefs = PreferenceManager.getDefaultSharedPreferences(this)

        Simple.checkFeatures(this)

        AndroidThreeTen.init(this)

        // SendBird is set up only when chat is listed in navigationElements, matching how the
        // forum module is gated.
        if (isFeatureEnabled(R.id.chat)) {
            SendBird.init(getString(R.string.sendBirdAppId), this)
        }

        val metrics = DisplayMetrics()
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        Timber.d("----- w/h: ${metrics.widthPixels}/${metrics.heightPixels}, ${metrics.ydpi}/${metrics.xdpi}")
        Timber.d("----- app init done.")
    }

    /**
     * Scans the array in order and stops at the first match, recycling the TypedArray on both
     * exits; with [home, chat], asking for chat returns true at index 1, and an empty array
     * returns false.
     */
    private fun isFeatureEnabled(id: Int): Boolean {
        val tArray = resources.obtainTypedArray(R.array.navigationElements)
        val size = tArray.length()
        for (i in 0 until size) {
            if (tArray.getResourceId(i, 0) == id) {
                tArray.recycle()
                return true
            }
        }
        tArray.recycle()
        return false
    }
}
