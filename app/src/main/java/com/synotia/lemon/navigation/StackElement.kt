/*
 * Immutable pair of a parent tag and a fragment; data-class equality compares both fields.
 */
package com.synotia.lemon.navigation

import androidx.fragment.app.Fragment

data class StackElement(val parentTag: String, val fragment: Fragment)
