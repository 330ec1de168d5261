/*
 * Holds a package-level integer constant for use across the content package.
 */
package com.synotia.lemon.content

const val DEFAULT_CONTENT_ID = -123
