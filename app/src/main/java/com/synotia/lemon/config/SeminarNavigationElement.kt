/*
 * Passes the seminar id, string and drawable resources to NavigationElement.
 */
package com.synotia.lemon.config

import com.synotia.lemon.R

class SeminarNavigationElement() : NavigationElement(
    R.id.seminar, R.string.navigation_bar_tab_seminar, R.drawable.navigation_bar_tab_seminar
)
