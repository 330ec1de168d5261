/*
 * Loads an image from a URL into an ImageView, with the request bound to the given fragment's
 * lifecycle.
 */
package com.synotia.lemon.images

import android.widget.ImageView
import androidx.fragment.app.Fragment

class Images {

    fun loadUrlInto(fragment: Fragment, imageView: ImageView, url: String) {
        GlideApp.with(fragment).load(url).into(imageView)
    }
}
