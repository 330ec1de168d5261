/*
 * Passes the news id, string and drawable resources to NavigationElement.
 */
package com.synotia.lemon.config

import com.synotia.lemon.R

class NewsNavigationElement() : NavigationElement(
    R.id.news, R.string.navigation_bar_tab_news, R.drawable.navigation_bar_tab_news
)
