/*
 * Holds an integer title id together with a file name string.
 */
package com.synotia.lemon.config

class LegalElement(
    val titleId: Int,
    val fileName: String
)
