/*
 * UI tests of the profile screen driven through Host. The first test checks the shown user data.
 * It then picks a picture: it chooses the dialog entry, answers the started pick activity with a
 * content URI from the Gallery provider, confirms in CropImageActivity and hands the crop result
 * back. Finally it waits until UserDataProvider holds the uploaded avatar's URL. The second test
 * types passwords to check when the Change button is enabled, changes the password, logs in with
 * the new one and opens the legal pages loaded from the app's assets. The top-level picked passes
 * the photo's path from the test to Gallery.query.
 */
package com.synotia.lemon.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.io
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.user.UserDataProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Kept at top level because Robolectric creates Gallery itself, so the path cannot be passed to it
 * through a constructor.
 */
private var picked = ""

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    private fun openProfileAsAnna() {
        host.startAs("anna@lemon.example", "lemon123")
        host.click("Anna Berger")
        host.until { fragment<ProfileFragment>() }
    }

    @Test
    fun profileShowsTheUserAndUploadsACroppedPicture() {
        openProfileAsAnna()
        assertTrue(host.screen().containsAll(listOf("Anna Berger", "anna@lemon.example", "Version 7.8.56")))

        // Tapping the profile image opens a dialog, and the next statement chooses the entry at
        // position 1 of its list.
        host.activity.findViewById<android.view.View>(R.id.profile_image).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The intent of the activity the app asked to start is needed to route the pick result
        // back to it.
        val pick = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Writes a 60x40 PNG to the cache directory and keeps its path for Gallery to return.
        picked = File(host.activity.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        // Registers Gallery under the authority "gallery", so the content URI below resolves to
        // it.
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        val lemon = host.activity
        // Answers the pick with an image URI, after which the app goes on to open the crop screen.
        shadowOf(lemon).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/images/1")))
        val crop = host.until { activity as? CropImageActivity }
        crop.findViewById<Button>(R.id.actCropOkBtn).performClick()
        // The crop activity's result is handed back to the profile activity by hand, with the
        // crop's own intent and result intent.
        shadowOf(lemon).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)

        val avatarUrl = "http://127.0.0.1:8089/files/avatar_upload1.jpg"
        // The wait ends only once the stored avatar URL equals the uploaded file's URL.
        host.until { StandAloneContext.koinContext.get<UserDataProvider>().avatarUrl?.takeIf { it == avatarUrl } }
    }

    @Test
    fun passwordChangeFollowsTheRulesAndLegalPagesShowLocalHtml() {
        openProfileAsAnna()
        host.click("Change password")
        // Waits until a visible button labelled exactly "Change" exists.
        val change = host.until { findButton("Change") }
        fun type(id: Int, text: String) = host.activity.findViewById<EditText>(id).setText(text)
        type(R.id.old_password, "lemon123")
        // With the four-character "kurz" the Change button stays disabled, while "Neues-Passwort1"
        // in both fields enables it.
        type(R.id.new_password1, "kurz")
        type(R.id.new_password2, "kurz")
        assertFalse(change.isEnabled)
        type(R.id.new_password1, "Neues-Passwort1")
        type(R.id.new_password2, "Neues-Passwort1")
        assertTrue(change.isEnabled)
        change.performClick()
        // The password change is only checked against the backend after the confirmation text has
        // appeared.
        host.until { screen().takeIf { "Password changed" in it } }
        // the backend now takes the new password (a failed login throws)
        io { StandAloneContext.koinContext.get<LoginManager>().doLogin("anna@lemon.example", "Neues-Passwort1", "1.0") }

        host.click("Legal")
        // Waits until LegalFragment has a StaticHtmlFragment among its child fragments.
        host.until { fragment<LegalFragment>()?.childFragmentManager?.fragments?.firstOrNull { it is StaticHtmlFragment } }
        assertTrue(host.screen().containsAll(listOf("Privacy", "Terms and conditions", "Copyright")))
        val web = host.activity.findViewById<WebView>(R.id.webview)
        // The first legal page is the English privacy page, loaded from the app's assets.
        assertEquals("file:///android_asset/privacy-en.html", shadowOf(web).lastLoadedUrl)
    }

    /** The gallery's media store: the picked photo's path and name. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns one row with the picked path and the name "photo.png" in the columns that were
         * asked for, whatever the URI, selection or order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf(picked, "photo.png")) }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Only buttons that are shown and whose text matches exactly count, and the first match is
     * taken.
     */
    private fun findButton(text: String) = host.views().filterIsInstance<Button>().firstOrNull { it.isShown && it.text.toString() == text }
}
