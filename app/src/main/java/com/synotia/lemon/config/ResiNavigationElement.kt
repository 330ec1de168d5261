/*
 * Passes the resi id, string and drawable resources to NavigationElement.
 */
package com.synotia.lemon.config

import com.synotia.lemon.R

class ResiNavigationElement() : NavigationElement(
    R.id.resi, R.string.navigation_bar_tab_resi, R.drawable.navigation_bar_tab_resi
)
