/*
 * Passes the profile id, string and drawable resources to NavigationElement.
 */
package com.synotia.lemon.config

import com.synotia.lemon.R

class ProfileNavigationElement() : NavigationElement(
    R.id.profile, R.string.navigation_bar_tab_profile, R.drawable.navigation_bar_tab_profile
)
