/*
 * Fragment base that can slide its view off to the right by animating translationX.
 */
package com.synotia.lemon.generic

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.synotia.lemon.util.defaultFragmentTransitionDuration
import com.synotia.lemon.util.displayWidth

open class SlideFragment : Fragment() {

    fun slideOut() {
        // Animates from the current offset to displayWidth() on a decelerating curve, and does
        // nothing while the fragment has no view.
        view?.let { view ->
            ObjectAnimator.ofFloat(view, "translationX", displayWidth()).apply {
                duration = defaultFragmentTransitionDuration(view.context).toLong()
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }
}
