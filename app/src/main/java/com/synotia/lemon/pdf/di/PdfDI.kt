/*
 * Koin module that builds a new PdfViewModel on every injection.
 */
package com.synotia.lemon.pdf.di

import com.synotia.lemon.pdf.PdfViewModel

import org.koin.dsl.module.module

val pdfDI = module {

    factory { PdfViewModel(get()) }

}
