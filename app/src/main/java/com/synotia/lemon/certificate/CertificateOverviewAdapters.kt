/*
 * Holds a file-private integer constant, IMAGE_TYPE, set to 1.
 */
package com.synotia.lemon.certificate

private const val IMAGE_TYPE = 1
