/*
 * Forwards a bitmap and both filenames, in the same order, to the owning ProfileFragment's crop
 * method.
 */
package com.synotia.lemon.profile

import android.graphics.Bitmap

internal class ProfileFragmentAcquireImageClosure1x1x2(
        private val fragment: ProfileFragment
) : (Bitmap, String, String) -> Unit {
    override operator fun invoke(image: Bitmap, filename: String, displayFilename: String) {
        fragment.crop(image, filename, displayFilename)
    }
}
