package com.synotia.lemon

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidkeystore.AndroidKeyStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.testing.WorkManagerTestInitHelper
import backend.LmsBackend
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.splash.SplashActivity
import com.synotia.lemon.user.UserDataProvider
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of a run, as Android does it on a device: the backend stand-in on loopback, the key store and
 * WorkManager that Robolectric lacks, and the activities the app starts, each created and shown in turn.
 */
class Host {
    val backend: LmsBackend
    /**
     * In start order; the last one is in front.
     */
    private val activities = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = activities.last().get()
    /** Intents for screens outside the app (share chooser, browser, system permission screen), kept instead of started. */
    val outside = ArrayList<Intent>()

    init {
        // Installs the key store before any app code starts.
        AndroidKeyStore.install()
        // the user allowed notifications (LemonActivity asks on API 33+)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        // The backend runs on loopback port 8089.
        backend = LmsBackend.start(8089)
    }

    fun stop() {
        // Newest first, as the back stack would unwind.
        activities.reversed().forEach { it.pause().stop().destroy() }
        backend.stop()
    }

    /** Starts the activity of the intent, as the launcher or another app would. */
    fun start(intent: Intent): Host {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activities += Robolectric.buildActivity(type, intent).setup()
        return this
    }

    fun start(type: Class<out Activity>) = start(Intent(RuntimeEnvironment.getApplication(), type))

    /** Runs the app (main looper with its clock, its background work, the activities it starts or finishes) until [done] holds. */
    fun <T> until(print: Boolean = false, done: Host.() -> T?): T {
        var shown: List<String>? = null
        // At most 1500 rounds of 20 ms looper time plus 20 ms sleep: 30 s on the app's clock.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Intents without a component are recorded, not started.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { if (it.component == null) outside += it else start(it) }
            // Finished activities are dropped, so activity points at the one below.
            activities.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); activities.remove(it) }
            if (print && screen() != shown) {
                shown = screen()
                println("[${activity.javaClass.simpleName}${fragments().joinToString("") { " > $it" }}] ${shown!!.joinToString(" | ")}")
            }
            // Any non-null result ends the wait.
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out on ${activity.javaClass.simpleName}: ${screen()}")
    }

    /** The fragment shown at the front, or null. */
    inline fun <reified T : Fragment> fragment(): T? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible } as? T

    private fun fragments() = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        .filter { it.isVisible }.map { it.javaClass.simpleName }

    /**
     * Starts the app from its launcher as [email], whose credentials an earlier login stored, or else as the guest, and
     * closes the popups its home greets with (the user's greeting, the guest's info).
     */
    fun startAs(email: String? = null, password: String = "") {
        // Credentials are stored before SplashActivity starts, so its login uses them.
        email?.let { StandAloneContext.koinContext.get<UserDataProvider>().run { setEMail(it); setPassword(password) } }
        val greetings = listOf("Close", "Continue as guest")
        // Waits until HomeFragment is visible and a greeting is on screen.
        start(SplashActivity::class.java).until { fragment<HomeFragment>()?.takeIf { screen().any { it in greetings } } }
        // Up to 20 rounds. screen() is never null, so until returns at once, and any greeting
        // still shown is clicked.
        repeat(20) { until { screen() }.firstOrNull { it in greetings }?.let { click(it) } }
    }

    /** True once no loading indicator (a progress bar) is shown: the screen's calls to the backend have answered. */
    fun loaded(): Boolean = views().none { it is ProgressBar && it.isShown }

    /** [view] and all views below it. */
    fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts the user sees: the front activity's views, then a dialog shown above it. */
    fun screen(): List<String> = texts(activity.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** The texts shown in [view] and below it. */
    fun texts(view: View): List<String> =
        views(view).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString().trim() }

    /** Clicks the shown view that displays [text] (a button, a list entry...), once the app shows it. */
    fun click(text: String) {
        // Dialogs are searched before the activity, topmost first, and the last matching text
        // within each is taken. The click goes to the nearest clickable ancestor; if there is
        // none, first() throws.
        fun shown() = (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .reversed().firstNotNullOfOrNull { root -> views(root).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString().trim() == text } }
        (shown() ?: until { shown() }).let { view -> generateSequence<View>(view) { it.parent as? View }.first { it.isClickable }.performClick() }
    }
}

/** Runs a suspending call of the app off the main thread, as its coroutines do (Room refuses the main thread). */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
