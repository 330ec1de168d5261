/*
 * Passes the forum id, string and drawable resources to NavigationElement.
 */
package com.synotia.lemon.config

import com.synotia.lemon.R

class ForumNavigationElement() : NavigationElement(
    R.id.forum, R.string.navigation_bar_tab_forum, R.drawable.navigation_bar_tab_forum
)
