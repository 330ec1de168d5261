/*
 * Finds certificate files and opens them. PDFs are stored under the download manager's certificate
 * directory and named by the certificate's PDF filename, while completed certificates are shown as
 * PNGs through the training navigation graph. The directory is fetched only once, on first use,
 * and is then shared by the existence check, PDF opening and bulk deletion.
 */
package com.synotia.lemon.certificate

import androidx.navigation.Navigation
import com.synotia.lemon.R
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.pdf.PngViewFragment
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.training.TrainingActivity
import java.io.File

class CertificateOpener(private val downloadManager: LemonDownloadManager,
                        private val lemonNavigator: LemonNavigator) {

    private val certificateDir by lazy { downloadManager.certificateDir }

    /**
     * Returns false when the certificate has no PDF filename, as well as when the file is not on
     * disk.
     */
    fun isCertificateAlreadyDownloaded(certificate: Certificate): Boolean =
        fileForPdf(certificate)?.exists() ?: false

    fun deleteAllCertificates() {
        certificateDir.deleteRecursively()
    }

    private fun fileForPdf(certificate: Certificate): File? =
        certificate.pdfFilename?.let { File(certificateDir, it) }

    private fun fileForPng(certificate: Certificate): File? =
        certificate.certificatePngUrl?.let { File(it) }

    /**
     * Does nothing when the certificate has no PDF filename.
     */
    fun openPdfCertificate(certificate: Certificate) {
        fileForPdf(certificate)?.let {
            lemonNavigator.navigateToCertificatePdf(it)
        }
    }

    fun openCompletedCertificate(activity: TrainingActivity, certificate: Certificate) {
        val bundle =
            certificate.certificatePngUrl?.let { PngViewFragment.bundleForUrl(it) } ?:
            fileForPng(certificate).let { PngViewFragment.bundleForFile(it?.absolutePath ?: "") }
        Navigation.findNavController(activity, R.id.training_nav_container).navigate(R.id.pngViewFragment, bundle)
    }
}
