/*
 * Pins an activity to user-rotatable landscape when isTablet reports a tablet and to portrait
 * otherwise; unlock returns it to free user-chosen rotation.
 */
package com.synotia.lemon.util

import android.app.Activity
import android.content.pm.ActivityInfo

class OrientationLock() {
    fun lock(activity: Activity) {
        activity.requestedOrientation =
                if (isTablet()) {
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                }
    }

    fun unlock(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
}
