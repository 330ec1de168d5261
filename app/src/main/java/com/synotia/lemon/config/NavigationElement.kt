/*
 * Plain holder of an id plus string and icon resource ids; it is open, so it can be subclassed.
 */
package com.synotia.lemon.config

open class NavigationElement(
    val id: Int,
    val stringRes: Int,
    val iconRes: Int
)
