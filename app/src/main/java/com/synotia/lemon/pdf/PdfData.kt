/*
 * Groups a PDF file with its start page and optional password.
 */
package com.synotia.lemon.pdf

import java.io.File

data class PdfData(val file: File, val startPage: Int, val password: String?)
