/*
 * Declares one compile-time integer constant, which Java code reaches as a static field of
 * NewsFragmentKt.
 */
@file:JvmName("NewsFragmentKt")

package com.synotia.lemon.news

const val TABLET_COLUMNS = 3
