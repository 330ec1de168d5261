/*
 * Defines the chat tab, passing its id, label and icon in that order.
 */
package com.synotia.lemon.config

import com.synotia.lemon.R

class ChatNavigationElement : NavigationElement(
    R.id.chat,
    R.string.navigation_bar_tab_chat,
    R.drawable.navigation_bar_tab_chat
)
