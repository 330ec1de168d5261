/*
 * Declares a private string constant whose value equals its own name.
 */
@file:JvmName("CourseFragmentKt")

package com.synotia.lemon.course

private const val ARG_COURSE_ID: String = "ARG_COURSE_ID"
