/*
 * Passes the overview id, string and drawable resources to NavigationElement.
 */
package com.synotia.lemon.config

import com.synotia.lemon.R

class OverviewNavigationElement : NavigationElement(
    R.id.overview, R.string.navigation_bar_tab_overview, R.drawable.navigation_bar_tab_overview
)
