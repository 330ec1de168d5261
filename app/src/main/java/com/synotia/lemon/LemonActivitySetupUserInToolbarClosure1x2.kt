/*
 * Loads the signed-in user's avatar into the toolbar's round profile image through Glide, run as a
 * suspend callback.
 */
package com.synotia.lemon

import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.view.CircleImageView
import kotlinx.coroutines.CoroutineScope

internal class LemonActivitySetupUserInToolbarClosure1x2(private val activity: LemonActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // findViewById gives null when the current layout lacks this view, and the safe call then
        // skips everything.
        activity.findViewById<CircleImageView?>(R.id.iv_toolbar_user_profile)?.let {

            // Without an avatar URL nothing is loaded, so the view keeps whatever image it already
            // shows.
            if (activity.userDataProvider.avatarUrl != null) {
                GlideApp.with(activity)
                        .load(activity.userDataProvider.avatarUrl)
                        .fallback(R.drawable.ic_tabbar_profile)
                        .centerInside()
                        .into(it)

            }
        }
    }
}
