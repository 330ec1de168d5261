/*
 * An immutable value pairing a directory string with a root file string.
 */
package com.synotia.lemon.wbt

data class ExtractedFilePath(val directory: String, val rootFile: String)
