/*
 * Declares the package-level compile-time Int constant REQ_CROP for code in this package.
 */
package com.synotia.lemon.profile

const val REQ_CROP = 1001
