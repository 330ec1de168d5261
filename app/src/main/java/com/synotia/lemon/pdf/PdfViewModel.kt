/*
 * Holds the PDF screen's state as LiveData: title, share flag from the client config, PDF to show,
 * file to share and error. Each method sets one value with setValue, so it must be called on the
 * main thread.
 */
package com.synotia.lemon.pdf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.synotia.lemon.config.ClientConfig
import java.io.File

class PdfViewModel(clientConfig: ClientConfig) : ViewModel() {

    val toolbarTitle = MutableLiveData<String>()
    val shareFileEnabled = MutableLiveData(clientConfig.hasShareContent)
    val sharedFile = MutableLiveData<File>()
    val pdfFile = MutableLiveData<PdfData>()
    val error = MutableLiveData<Throwable>()

    fun loadTitle(title: String?, subTitle: String?) {
        // Null parts are dropped: ("A", "B") gives "A | B", ("A", null) gives "A", and two nulls
        // give an empty string.
        toolbarTitle.value = listOfNotNull(title, subTitle).joinToString(" | ")
    }

    fun loadPdf(pdfData: PdfData) {
        pdfFile.value = pdfData
    }

    fun onShareClicked() {
        // Does nothing before a PDF is loaded; each click emits the file again, so observers share
        // again.
        pdfFile.value?.let { sharedFile.value = it.file }
    }

    fun onError(throwable: Throwable) {
        error.value = throwable
    }
}
