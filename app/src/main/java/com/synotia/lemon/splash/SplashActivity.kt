/*
 * Shows the app's splash screen while signing the user in, then hands off to either the main
 * screen or the login screen. With default login off and no stored user data, it opens the login
 * screen at once. Otherwise it starts a background login on the IO dispatcher and plays a splash
 * video or shows a static image, as the client config says. A successful login downloads content
 * before opening LemonActivity. Every other outcome opens LoginActivity, and both exits finish
 * this activity.
 */
package com.synotia.lemon.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.ActivitySplashBinding
import com.synotia.lemon.ext.showProgressDialog
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.login.LoginActivity
import com.synotia.lemon.login.LoginPresenter
import com.synotia.lemon.login.getDeviceRatioString
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.OrientationLock
import com.synotia.lemon.util.setMmFunctionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SplashActivity : BaseActivity() {

    private lateinit var binding : ActivitySplashBinding
    private val clientConfig: ClientConfig by inject()
    private val orientationLock: OrientationLock by inject()
    internal val loginPresenter: LoginPresenter by inject()
    private val defaultLogin: DefaultLogin by inject()
    private val userDataProvider: UserDataProvider by inject()

    override val showSlideTransition = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen has to be installed before super.onCreate so it can take over
        // the starting window.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setMmFunctionActivity(this)
        orientationLock.lock(this)
        // This early exit happens before binding is assigned, so nothing after this point runs on
        // that path.
        if (!defaultLogin.isEnabled && userDataProvider.isEmpty()) {
            startLoginActivity()
            return
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        doLogin()
        if(clientConfig.hasVideoSplashScreen) {
            binding.splashVideo.also {
                it.isVisible = true
                it.setVideoURI(Uri.parse("android.resource://" + packageName + "/raw/splash_video"))
                // this code stretches the video to fill device width/height
                it.setOnPreparedListener { mp ->
                    val videoRatio = mp.videoWidth.toFloat() / mp.videoHeight.toFloat()
                    val viewRatio = binding.splashVideo.width.toFloat() / binding.splashVideo.height.toFloat()
                    // Dividing the two aspect ratios shows which axis to stretch. A 16:9 video
                    // (1.78) in a 9:16 view (0.5625) gives 3.16, so the width is scaled by 3.16. A
                    // 0.5 video in a 1.0 view gives 0.5, so the height is scaled by 2.
                    val scale = videoRatio / viewRatio
                    if (scale >= 1f) {
                        binding.splashVideo.scaleX = scale
                    } else {
                        binding.splashVideo.scaleY = 1f / scale
                    }
                }
                it.start()
            }
        } else {
            binding.splashImage.isVisible = true
        }
    }

    private fun doLogin() {
        GlobalScope.launch(Dispatchers.IO) {
            // Default login runs only when it is enabled and no user is stored. The presenter
            // login below runs in every case.
            if(defaultLogin.isEnabled && userDataProvider.isEmpty()) {
                defaultLogin.doDefaultLogin()
            }
            val ratio: String = getDeviceRatioString()
            // Only a successful login goes on to download content. A password change, a failure or
            // a required app update all lead to the login screen.
            loginPresenter.doLogin(
                    deviceRatio = ratio,
                    onLoginSuccess = {
                        showProgressDialog()
                        loginPresenter.downloadContent(
                                onContentDownloadSuccess = {
                                    startLemonActivity()
                                },
                                onContentDownloadFailed = {
                                    startLoginActivity()
                                }
                        )
                    },
                    onPasswordChangeRequired = {
                        startLoginActivity()
                    },
                    onLoginFailed = {
                        startLoginActivity()
                    },
                    onAppUpdateRequired = {
                        startLoginActivity()
                    }
            )
        }
    }

    internal fun startLoginActivity() {
        // finish removes the splash from the back stack, so pressing Back does not return here.
        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
        finish()
    }

    internal fun startLemonActivity() {
        startActivity(Intent(this, LemonActivity::class.java).apply {
            // Here `intent` is the activity's own launching intent, so its extras are forwarded to
            // LemonActivity. Null extras are skipped.
            intent.extras?.let { extras ->
                putExtras(extras)
            }
        })
        finish()
    }

}
