/*
 * Shows the signed-in user's certificates in two grids, one for valid and one for invalid
 * certificates, and opens a certificate when it is tapped. onCreateView holds the view binding.
 * onViewCreated sets up both RecyclerViews and creates their adapters only after layout.
 * updateCertificateData is called from onViewCreated, onResume and the upload refresh timer. It
 * loads certificates on the main dispatcher, pads each list with placeholders and hands the lists
 * to whichever adapters exist by then. For the default user the lists are hidden and a
 * register/login popup is shown, and uploadCerts sends queued offline calls and then polls for new
 * data.
 */
package com.synotia.lemon.certificate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.FragmentCertificateOverviewBinding
import com.synotia.lemon.dialog.GenericProgressDialogFragment
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.ext.hasCertificate
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.login.LoginActivity
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.network.offline.OfflineCallSender
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.util.isTablet
import com.synotia.lemon.web.createWebViewActivityIntent
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CertificateOverviewFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so
     * coroutine or timer work that finishes after the view is gone changes nothing.
     */
    private var binding: FragmentCertificateOverviewBinding? = null

    private val defaultLogin: DefaultLogin by inject()
    private val certificateManager: LemonCertificateManager by inject()
    private val courseDao: CourseDao by inject()
    private val certificateOpener: CertificateOpener by inject()
    private val lemonAssetNavigator: LemonAssetNavigator by inject()
    private val lemonNavigator: LemonNavigator by inject()
    private val downloadManager: LemonDownloadManager by inject()
    private val clientConfig: ClientConfig by inject()
    private val offlineCallSender: OfflineCallSender by inject()
    private val networkState: NetworkState by inject()

    /**
     * Both adapters stay null until the posted runnables in onViewCreated run. Until then
     * updateCertificateData leaves that list untouched.
     */
    private var mmInvalidCertificatesAdapter: CertificateOverviewAdapter? = null
    private var mmValidCertificatesAdapter: CertificateOverviewAdapter? = null

    private var refreshCertsTimer: Timer? = null

    /**
     * Counts the ticks of refreshCertsTimer; cancelRefreshCertsTimer resets it to zero.
     */
    private var refreshCertsCount = 0

    override fun onResume() {
        super.onResume()
        updateCertificateData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentCertificateOverviewBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default user sees the overlay and popup instead of the lists, but the grid and
        // adapter setup below still runs.
        if (defaultLogin.currentUserIsDefaultUser) {
            binding?.invalidRecyclerView?.visible(false)
            binding?.publicUserOverlayInclude?.publicUserOverlay?.visible(true)
            binding?.successfulHeader?.visible(false)
            binding?.invalidHeader?.visible(false)
            binding?.successfulRecyclerView?.visible(false)
            binding?.invalidRecyclerView?.visible(false)
            showDialog()
        }

        // Must match numPlaceholders in addPlaceholders so that an empty or short list still fills
        // one full row.
        val columnsCount = if (isTablet()) 4 else 1

        binding?.successfulRecyclerView?.run {
            layoutManager = GridLayoutManager(context, columnsCount)
            addItemDecoration(VerticalSpaceItemDecoration(context))

            // the adapter needs the measured width, so it is created after layout
            post {
                // Here width is the RecyclerView's measured width, read inside post so that layout
                // has already happened; the overlay view is asserted non-null.
                mmValidCertificatesAdapter = CertificateOverviewAdapter(
                    requireActivity(),
                    binding?.publicUserOverlayInclude?.publicUserOverlay!!,
                    width,
                    courseDao,
                    lemonAssetNavigator,
                    CertificateOverviewFragmentOnViewCreatedClosure1x1x1(this@CertificateOverviewFragment)
                ).apply {
                    listener = CertificateOverviewFragmentOnViewCreatedClosure1x1x2x1(this@CertificateOverviewFragment)

                    // Inside apply, this is the new adapter, while adapter resolves to the
                    // RecyclerView's property through the outer run receiver.
                    adapter = this
                }
            }
        }

        binding?.invalidRecyclerView?.run {
            layoutManager = GridLayoutManager(context, columnsCount)
            addItemDecoration(VerticalSpaceItemDecoration(context))

            post {
                mmInvalidCertificatesAdapter = CertificateOverviewAdapter(
                    requireActivity(),
                    binding?.publicUserOverlayInclude?.publicUserOverlay!!,
                    width,
                    courseDao,
                    lemonAssetNavigator,
                    CertificateOverviewFragmentOnViewCreatedClosure2x1x1(this@CertificateOverviewFragment)
                ).apply {
                    listener = CertificateOverviewFragmentOnViewCreatedClosure2x1x2x1(this@CertificateOverviewFragment)

                    adapter = this
                }
            }
        }

        updateCertificateData()
    }

    /**
     * Upload offline certificates and refresh the certificate data
     */
    internal fun uploadCerts() {
        // When offline, nothing is sent and no refresh timer starts.
        if (!networkState.isOnline()) return

        // start upload
        offlineCallSender.sendAll()

        // Cancelling first means that repeated calls restart the count with one timer instead of
        // running several.
        cancelRefreshCertsTimer() // refresh the refresh
        // fixedRateTimer runs its block on a background thread; updateCertificateData moves the
        // work to the main dispatcher itself.
        refreshCertsTimer = fixedRateTimer(initialDelay = 1000, period = 2000) { // start timer
            refreshCertsCount++
            updateCertificateData()
            // Ticks come at 1 s, 3 s, … 19 s, so the tenth refresh happens 19 seconds after upload
            // starts and then the timer stops.
            if (refreshCertsCount == 10) cancelRefreshCertsTimer() // stop after 10 refreshes
        }
    }

    private fun cancelRefreshCertsTimer() {
        refreshCertsCount = 0
        refreshCertsTimer?.cancel()
        refreshCertsTimer = null
    }

    private fun showDialog() {
        binding?.publicUserOverlayInclude?.publicUserOverlay?.let {
            PopupDialog.Builder(it.context, it)
                .title(R.string.public_user_cert_title)
                .body(R.string.public_user_cert_message)
                .primaryButton(
                    R.string.default_login_info_dialog_register
                ) {
                    (context as? Activity)?.let { activity ->
                        activity.startActivity(
                            createWebViewActivityIntent(activity, clientConfig.registerUrl)
                        )
                        // After opening the registration web view, the same popup is built and
                        // shown again.
                        showDialog()
                    }
                }
                .secondaryButton(R.string.public_user_login_button) {
                    (context as? Activity)?.let { activity ->
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        // The hosting activity is finished after LoginActivity is started.
                        activity.finish()
                    }
                }
                .show()
        }
    }

    private fun updateCertificateData() {
        GlobalScope.launch(Dispatchers.Main) {
            // Certificates are loaded before both lists are read; the two deferred results are
            // awaited one after the other.
            certificateManager.loadAllCertificates()

            val validCerts = certificateManager.validCertificatesAsync().await().toMutableList()
            val invalidCerts = certificateManager.invalidCertificatesAsync().await().toMutableList()

            // Placeholders are added before the lists reach the adapters, so each adapter always
            // gets at least one row of items.
            addPlaceholders(validCerts, invalidCerts)

            (mmValidCertificatesAdapter)?.run {
                certs = validCerts
                notifyDataSetChanged()
            }

            (mmInvalidCertificatesAdapter)?.run {
                // The section is shown if hasCertificate holds for the invalid list, or if the
                // config does not ask to hide an empty expired section.
                val visibility = invalidCerts.hasCertificate() || !clientConfig.hideEmptyExpiredCertificatesSection
                binding?.invalidRecyclerView?.visible(visibility)
                binding?.invalidHeader?.visible(visibility)
                certs = invalidCerts
                notifyDataSetChanged()
            }
        }
    }

    internal fun onCertificateClicked(cert: Certificate) {
        // Without a PNG URL the certificate is handled as a PDF. A cached file opens at once;
        // otherwise it is downloaded behind a progress dialog, and the success callback opens it
        // and dismisses the dialog.
        if (cert.certificatePngUrl.isNullOrEmpty()) {
            if (certificateOpener.isCertificateAlreadyDownloaded(cert)) {
                // open pdf
                certificateOpener.openPdfCertificate(cert)
            } else {
                // download pdf file
                with(GenericProgressDialogFragment.create(R.string.certificate_overview_download_wait_message)) {
                    downloadManager.downloadCertificate(cert, {
                        certificateOpener.openPdfCertificate(cert)
                        dismiss()
                    }, CertificateOverviewFragmentOnCertificateClickedClosure2(this),
                        CertificateOverviewFragmentOnCertificateClickedClosure3)
                    // The dialog is shown through the child fragment manager after the download
                    // has been requested.
                    show(this@CertificateOverviewFragment.childFragmentManager, "PROGRESS_DIALOG_TAG")
                }
            }
        } else {
            // navigate to Png
            lemonNavigator.navigateToCertificatePngUrl(cert.certificatePngUrl ?: return)
        }
    }

    /**
     * Pads both lists with placeholders up to the column count
     */
    private fun addPlaceholders(validCerts: MutableList<Certificate>, invalidCerts: MutableList<Certificate>) {

        // Example: on a tablet with 1 valid certificate, placeholders go at indices 1, 2 and 3,
        // giving 4 items. On a phone with 0, one placeholder is added. A list with 5 certificates
        // stays as it is.
        val numPlaceholders = if (isTablet()) 4 else 1

        if (validCerts.size < numPlaceholders) {
            // Because i starts at the current size, each add at index i appends to the end.
            for (i in validCerts.size until numPlaceholders) {
                validCerts.add(i, PlaceholderCertificate())
            }
        }

        if (invalidCerts.size < numPlaceholders) {
            for (i in invalidCerts.size until numPlaceholders) {
                invalidCerts.add(i, PlaceholderCertificate())
            }
        }
    }
}
