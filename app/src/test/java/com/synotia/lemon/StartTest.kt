package com.synotia.lemon

import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.splash.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start, as the README runs it: Robolectric creates ApplicationBase from the manifest, the launcher activity
 * (SplashActivity) starts from a clean state, and what each screen shows is printed until the home screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    @Test
    fun theAppStartsWithThePublicUserAndShowsHome() {
        // Host.until keeps polling until the block returns non-null, and print = true logs each
        // screen on the way, so the test ends once a HomeFragment shows.
        host.start(SplashActivity::class.java).until(print = true) { fragment<HomeFragment>() }
    }
}
