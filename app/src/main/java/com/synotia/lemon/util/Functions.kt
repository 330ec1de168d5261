/*
 * Shared helpers for the app: Gson-backed list storage in SharedPreferences, soft-keyboard show
 * and hide through InputMethodManager, colour and alpha conversions, a debounced click setter and
 * tablet detection. Many extension functions have a plain top-level twin marked @JvmName. This
 * gives Java callers a named static method and avoids a clash with the extension's identical JVM
 * signature. isTablet reads the global activity that setMmFunctionActivity stores, so it only
 * applies its aspect-ratio check after that setter has run.
 */
package com.synotia.lemon.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synotia.lemon.R
import com.synotia.lemon.config.UserGreetingButtonId

import java.net.URL

/**
 * Writes the whole list as one JSON string; a null list is stored as the JSON text null.
 */
fun <T> SharedPreferences.saveArrayList(key: String, list: List<T>?, gson: Gson) {
    val json: String = gson.toJson(list)
    edit().putString(key, json).apply()
}

/**
 * Reified T lets the TypeToken keep the element type; a missing key yields a null string, which
 * Gson turns into a null result.
 */
inline fun <reified T> SharedPreferences.getArrayList(key: String, gson: Gson): List<T>? {
    val type = object : TypeToken<List<T>?>() {}.type
    val json: String? = getString(key, null)
    return gson.fromJson(json, type)
}

/**
 * A null list counts as not containing the button.
 */
fun List<UserGreetingButtonId>?.hasButton(button: UserGreetingButtonId): Boolean {
    return this?.contains(button) ?: false
}

/**
 * Reads the system display metrics, so this is the full display width in pixels rather than any
 * window's width.
 */
fun displayWidth(): Float {
    return Resources.getSystem().displayMetrics.widthPixels.toFloat()
}

fun defaultFragmentTransitionDuration(context: Context) =
    context.resources.getInteger(R.integer.transition_anim_duration).toLong()

fun bottomBarVisibilityTransitionDuration(context: Context) =
    context.resources.getInteger(R.integer.bottombar_visibility_transition_anim_duration).toLong()

fun Context.hideKeyboard(currentFocus: View?) {
    // Without a focused view, a new unattached View stands in so that a window token can still be
    // read.
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
        view.windowToken,
        0
    )
}

/**
 * Uses the root of the fragment's view, and does nothing (returning null) when the fragment has no
 * context.
 */
fun Fragment.hideKeyboard() = context?.hideKeyboard(view?.rootView)

@JvmName("hideKeyboardOf")
fun hideKeyboard(context: Context, currentFocus: View?) = context.hideKeyboard(currentFocus)

@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun Context.showKeyboard(view: View, flags: Int = 0) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
        view,
        flags
    )
}

@JvmName("showKeyboardOf")
fun showKeyboard(context: Context, view: View, flags: Int = 0) = context.showKeyboard(view, flags)

/**
 * The key is the URL's full string plus a suffix, so a URL printing as U maps to U_logged_json.
 */
fun URL.loggedBodyPrefKey(): String {
    return "${toString()}_logged_json"
}

@JvmName("loggedBodyPrefKeyOf")
fun loggedBodyPrefKey(url: URL) = url.loggedBodyPrefKey()

fun View.setDebounceClickListener(
    debounceInterval: Long = 1000,
    onClickListener: (View) -> Unit
) {
    setOnClickListener(
        DebounceOnClickListener(
            debounceInterval,
            onClickListener
        )
    )
}

/**
 * Returns null for a null context; otherwise grey when the dialog background colour is white
 * (alpha ignored), and white for any other colour.
 */
fun Context?.getInputViewBackgroundColor(): Int? {
    if (this == null) return null

    val usedDialogBackColor: Int = ContextCompat.getColor(this, R.color.kUsedDialogBackColor)

    val inputViewBackgroundColor: Int =
        if (usedDialogBackColor.isWhite()) {
            ContextCompat.getColor(this, R.color.kUsedGreyColor1)
        } else
            ContextCompat.getColor(this, R.color.white)

    return inputViewBackgroundColor
}

@JvmName("inputViewBackgroundColorOf")
fun getInputViewBackgroundColor(context: Context?) = context.getInputViewBackgroundColor()

fun Int.toHexString(): String {
    // Masks off the alpha byte, so 0x80FFFFFF and 0xFFFFFFFF both give #FFFFFF.
    return String.format("#%06X", 0xFFFFFF and this)
}

fun Int.isWhite(): Boolean {
    return this.toHexString().lowercase() == "#ffffff"
}

/**
 * Truncates toward zero: 0.5 gives 127 and 1.0 gives 255.
 */
fun Float.toIntAlpha() = (255 * this).toInt()
var mmFunctionActivity: Activity? = null

@JvmName("assignMmFunctionActivity")
fun setMmFunctionActivity(activity: Activity?) { mmFunctionActivity = activity }

// A large screen only counts as a tablet when its aspect ratio is below 1.8
fun isTablet(): Boolean {
    // Infix and binds tighter than >=, so the masked size class is what gets compared against
    // LARGE.
    var isTablet = (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE)
    if (mmFunctionActivity == null) {
        return isTablet
    }

    val displayMetrics = DisplayMetrics()
    mmFunctionActivity?.let {
        it.windowManager.defaultDisplay.getMetrics(displayMetrics)
        var heightPixels: Int = displayMetrics.heightPixels
        var widthPixels: Int = displayMetrics.widthPixels

        // Dividing the longer side by the shorter makes the ratio independent of orientation:
        // 2560x1600 gives 1.6 and stays a tablet, while 2400x1080 gives about 2.22 and does not.
        val aspectRatio: Double = (Math.max(heightPixels,widthPixels).toDouble()) / Math.min(heightPixels,widthPixels).toDouble()
        if (isTablet && !(aspectRatio < 1.8)) {
            isTablet = false
        }
    }
    return isTablet
}

/**
 * Set background alpha by loading alpha value from resources.
 * @param backgroundAlphaRes the dimension resource id, in float before conversion, between 0 and 1
 */
fun Drawable.setBackgroundAlphaByDimensionRes(context: Context, backgroundAlphaRes: Int) {
    // With resolveRefs true, resource references are followed before the float is read; a value of
    // 0.4 becomes alpha 102.
    val outValue = TypedValue()
    context.resources.getValue(
        backgroundAlphaRes,
        outValue,
        true
    )

    this.alpha = outValue.float.toIntAlpha()
}

/**
 * A null value is passed to putString, which the Editor treats as removing the key.
 */
internal fun SharedPreferences.saveString(key: String, value: String?) {
    edit().putString(key, value).apply()
}

/**
 * Stops at the first null; a call with no arguments returns false.
 */
fun isAnyNull(vararg input: Any?): Boolean {
    for (item in input) {
        if (item == null) return true
    }
    return false
}
