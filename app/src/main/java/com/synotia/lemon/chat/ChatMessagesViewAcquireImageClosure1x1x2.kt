/*
 * Takes an image with its filename and display name, logs them, and forwards them to
 * ChatMessagesView.onSendImage with the filename placed before the bitmap.
 */
package com.synotia.lemon.chat

import android.graphics.Bitmap

import timber.log.Timber

class ChatMessagesViewAcquireImageClosure1x1x2(private val chatMessagesView: ChatMessagesView) : (Bitmap, String, String) -> Unit {
    override fun invoke(image: Bitmap, filename: String, displayFilename: String) {
        Timber.d("----- back from gallery: $filename, $image, $displayFilename")
        chatMessagesView.onSendImage(filename, image, displayFilename)
    }
}
