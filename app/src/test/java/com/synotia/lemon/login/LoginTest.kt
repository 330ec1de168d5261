/*
 * Covers login and session handling under Robolectric. The cases are stored credentials at start,
 * the login screen's refusals, password change and reset, the guest flows, logout, account
 * deletion, and the session cookie surviving a restart. Credentials are written straight into
 * UserDataProvider before the splash runs. Backend calls are made directly on the managers through
 * io to check what the server side kept.
 */
package com.synotia.lemon.login

import android.net.ConnectivityManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import com.synotia.lemon.Host
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.io
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.profile.ProfileFragment
import com.synotia.lemon.splash.SplashActivity
import com.synotia.lemon.user.MandantDataProvider
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val host = Host()
    /**
     * A getter, not a stored value, so each access reads StandAloneContext's current context.
     */
    private val koin get() = StandAloneContext.koinContext
    private val userDataProvider get() = koin.get<UserDataProvider>()

    @After
    fun tearDown() = host.stop()

    @Test
    fun storedCredentialsLogInAtStartAndOpenHome() {
        store("anna@lemon.example", "lemon123")
        // Stored credentials take the splash straight to home without the login screen.
        host.start(SplashActivity::class.java).until { fragment<HomeFragment>() }
        assertTrue("Anna Berger" in host.screen())
        assertEquals("Lemon Akademie", koin.get<MandantDataProvider>().name)
        assertFalse(koin.get<AdditionalUserConfig>().forumEnabled)
        // Content was stored locally by the login at start.
        assertTrue(io { koin.get<ContentRepository>().hasContent() })
        // stored with a fresh IV each time: the same password never gives the same stored value
        koin.get<CredentialSafe>().run { assertFalse(encrypt("lemon123").contentEquals(encrypt("lemon123"))) }
    }

    @Test
    fun thePublicUserLogsInOnTheLoginScreenAndSeesHome() {
        host.start(SplashActivity::class.java).until { fragment<HomeFragment>() }
        host.click("Log in")
        host.until { activity as? LoginActivity }
        type(R.id.user_mail, "anna@lemon.example")
        type(R.id.password, "lemon123")
        host.click("Log in")
        host.until { (activity as? LemonActivity)?.let { fragment<HomeFragment>() } }
        assertTrue("Anna Berger" in host.screen())
    }

    @Test
    fun theLoginScreenRefusesEmptyFieldsWrongPasswordsAnOldAppAndNoNetwork() {
        host.start(LoginActivity::class.java)
        // Each attempt waits for its popup and then closes it, so the next attempt starts on the
        // bare form.
        login("", "", "Login failed")
        login("anna@lemon.example", "wrong", "Login failed")
        // The same password as Anna's, but this account is answered with "Update required".
        login("dora@lemon.example", "lemon123", "Update required")
        // Once there is no active network, the next attempt reports no connection instead of
        // reaching the backend.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        login("anna@lemon.example", "lemon123", "No internet connection")
    }

    @Test
    fun aRequiredPasswordChangeFollowsThePasswordRulesAndStoresTheNewPassword() {
        store("ben@lemon.example", "start123")
        // With this account's stored credentials, the splash ends on the login screen instead of
        // home.
        host.start(SplashActivity::class.java).until { activity as? LoginActivity }
        type(R.id.password, "start123")
        host.click("Log in")
        host.until { "Change password".takeIf { it in screen() } }
        type(R.id.old_password, "start123")
        newPassword("lemon12345")
        // With the first candidate, the dialog's positive button stays disabled.
        assertFalse(host.activity.findViewById<Button>(R.id.dialogPositiveBtn).isEnabled)
        newPassword("Lemon-2026!")
        host.click("Change")
        host.until { "Password changed".takeIf { it in screen() } }
        // The accepted new password replaces the stored one.
        assertEquals("Lemon-2026!", userDataProvider.password)
        assertFalse(io { koin.get<LoginManager>().doLogin("ben@lemon.example", "Lemon-2026!", "(1x1)") })
    }

    @Test
    fun aForgottenPasswordIsRequestedForTheEnteredMail() {
        host.start(LoginActivity::class.java)
        type(R.id.user_mail, "anna@lemon.example")
        host.click("Forgot your password?")
        // A known mail is confirmed, and an unknown one is refused.
        host.until { "Password requested".takeIf { it in screen() } }
        host.click("OK")
        type(R.id.user_mail, "nobody@lemon.example")
        host.click("Forgot your password?")
        host.until { "Password not requested".takeIf { it in screen() } }
    }

    @Test
    fun thePublicUserIsInvitedToRegister() {
        host.start(SplashActivity::class.java).until { fragment<HomeFragment>() }
        assertTrue("Continue as guest" in host.screen())
        host.click("Register")
        val web = host.until { activity as? WebViewActivity }
        // The web view loads exactly the registerUrl string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.registerUrl), shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theInfoDialogIsNotShownAgainOnceTheGuestContinues() {
        host.start(SplashActivity::class.java).until { fragment<HomeFragment>() }
        host.click("Continue as guest")
        // A fresh LemonActivity no longer shows the guest dialog once the guest has continued.
        host.start(LemonActivity::class.java).until { fragment<HomeFragment>() }
        assertFalse("Continue as guest" in host.screen())
    }

    @Test
    fun loggingOutWipesTheUserAndEndsTheSession() {
        startAsAnnaInProfile()
        host.click("Log out")
        // The same label is tapped a second time, in what the first tap brought up.
        host.click("Log out")
        host.until { activity as? LoginActivity }
        assertTrue(userDataProvider.isEmpty())
        assertFalse(io { koin.get<ContentRepository>().hasContent() })
        userDataProvider.uuid = "device" // a call still carrying the old session cookie is refused
        // Null here means the call was refused even though a user id was set again.
        assertNull(io { koin.get<NetworkManager>().getCoursesAndContents() })
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        startAsAnnaInProfile()
        host.click("Delete account")
        host.click("Delete")
        // Delete is tapped twice after "Delete account", and the login screen must follow.
        host.click("Delete")
        host.until { activity as? LoginActivity }
        assertTrue(userDataProvider.isEmpty())
        // The old credentials are refused after the deletion.
        login("anna@lemon.example", "lemon123", "Login failed")
    }

    @Test
    fun theSessionCookieOutlivesTheProcess() {
        io { koin.get<LoginManager>().doLogin("anna@lemon.example", "lemon123", "(1x1)") }
        // The application's onCreate runs again after the login. The courses call after it must
        // still get an answer from the session the login opened.
        RuntimeEnvironment.getApplication().onCreate()
        assertNotNull(io { koin.get<NetworkManager>().getCoursesAndContents() })
    }

    private fun store(mail: String, password: String) {
        // Written directly, so the splash finds them as if they had been saved by an earlier
        // login.
        userDataProvider.eMail = mail
        userDataProvider.password = password
    }

    private fun startAsAnnaInProfile() {
        store("anna@lemon.example", "lemon123")
        // logged out once the home's refresh and the profile's points have answered: a call answered after the logout
        // finds the session gone and logs the stored user in again
        host.start(SplashActivity::class.java).until { fragment<HomeFragment>()?.takeIf { loaded() } }
        host.click("Anna Berger")
        host.until { fragment<ProfileFragment>()?.takeIf { loaded() } }
    }

    /**
     * setText on the field, with no typing events.
     */
    private fun type(id: Int, text: String) = host.activity.findViewById<EditText>(id).setText(text)

    private fun newPassword(password: String) {
        type(R.id.new_password1, password)
        type(R.id.new_password2, password)
    }

    private fun login(mail: String, password: String, popup: String) {
        type(R.id.user_mail, mail)
        type(R.id.password, password)
        host.click("Log in")
        host.until { popup.takeIf { it in screen() } }
        // OK is tapped only when the popup offers it.
        if ("OK" in host.screen()) host.click("OK")
    }
}
