/*
 * Gives every activity a fixed layout configuration and shared window transitions. When the
 * context is attached, it sets the screen layout to normal size and the font scale to 1 and
 * applies that as an override configuration. Subclasses pick the transition style through
 * showSlideTransition.
 */
package com.synotia.lemon

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read in both onStart and finish, so a subclass must supply it before the activity starts.
     */
    abstract val showSlideTransition: Boolean

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)

        // Null when newBase or its resources are null; the two assignments are then skipped.
        val override: Configuration? = newBase?.resources?.configuration

        /* Force the normal screen size layout */
        override?.screenLayout = Configuration.SCREENLAYOUT_SIZE_NORMAL
        /* Prevent enlarged fonts from altering the layout */
        override?.fontScale = 1f

        applyOverrideConfiguration(override)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, not only the first launch.
        if(showSlideTransition) {
            this@BaseActivity.overridePendingTransition(
                R.anim.slide_in_activity_from_right,
                R.anim.hold_activity
            )
        }
    }

    override fun finish() {
        super.finish()
        if(showSlideTransition) {
            overridePendingTransition(
                R.anim.hold_activity,
                R.anim.slide_out_activity_to_right
            )
        } else {
            // The activity underneath holds while the closing one plays enter_fade as its exit.
            overridePendingTransition(
                R.anim.hold_activity,
                R.anim.enter_fade
            )
        }
    }
}
