/*
 * Turns the fragment tag reported after each navigation into visibility updates for the toolbar's
 * back, profile and search items and for the bottom bar. The back item update is posted to the
 * main looper after the given delay. The other three updates run at once on the calling thread.
 * Several rules also depend on ClientConfig and on isTablet().
 */
package com.synotia.lemon.navigation

import android.os.Handler
import android.os.Looper
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.util.isTablet

class NavigationInterceptor(private val toolbarManager: ToolBarManager,
                            private val bottomBarManager: BottomBarManager,
                            private val clientConfig: ClientConfig) : OnDestinationChangedListener {

    override fun onDestinationChanged(newFragmentTag: String, bottomBarVisibilityChangeDelay: Long) {

        // back item visibility
        val isHomeTag = (newFragmentTag == "TAG_HOME")
        // && binds tighter than ||, so the config flag applies only to TAG_PROFILE. For example,
        // TAG_PROFILE counts as a root tag, which hides the back item, only when
        // hasProfileInBottomNavigation is true.
        val isRootTag = isHomeTag
                || newFragmentTag == "TAG_SEMINAR"
                || newFragmentTag == "TAG_NEWS"
                || newFragmentTag == "TAG_CERTIFICATES"
                || newFragmentTag == "TAG_CHAT"
                || newFragmentTag == "TAG_FORUM"
                || newFragmentTag == "TAG_PROFILE" && clientConfig.hasProfileInBottomNavigation
        Handler(Looper.getMainLooper()).postDelayed({
            toolbarManager.updateBackItemVisibility(!isRootTag)
        }, bottomBarVisibilityChangeDelay)

        // profile item visibility
        val isInViewer = newFragmentTag == "TAG_PNG_VIEW" || newFragmentTag == "TAG_PDF_VIEW"
        // The image and PDF viewer tags hide the profile and search items, and every other tag
        // shows them.
        toolbarManager.updateProfileItemVisibility(!isInViewer)

        // search item visibility
        toolbarManager.updateSearchItemVisibility(!isInViewer)

        // bottom item visibility
        bottomBarManager.updateBottomBarVisibility(!(
                newFragmentTag == "TAG_PROFILE" && !isTablet() && !clientConfig.hasProfileInBottomNavigation
                        || newFragmentTag == "TAG_CONTENT_DETAIL" && !isTablet()
                        || newFragmentTag == "TAG_NEWS_DETAIL" && !isTablet()
                        || newFragmentTag == "TAG_SEMINAR_DETAIL" && !isTablet()
                        || newFragmentTag == "TAG_CHAT_MESSAGES"
                        || newFragmentTag == "TAG_PNG_VIEW"
                        || newFragmentTag == "TAG_PDF_VIEW"
                        || newFragmentTag == "TAG_LEGAL"
                        || newFragmentTag == "TAG_POINTS_OVERVIEW"
                        || newFragmentTag == "TAG_SUPPORT"))
    }
}
