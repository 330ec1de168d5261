/*
 * Shows the detail screen for one content asset, identified by the asset id in the fragment
 * arguments. onCreateView inflates the binding and setupUi wires the buttons and observes
 * model.isAssetFinished. onViewCreated observes model.assetLiveData(), stores the asset, fills the
 * title, texts, specs, rating and favorite state, and searches the sibling list for the next
 * asset; model.setup(assetId) then starts loading. The start button and type icon go through
 * loadContentOrRequestApproval, which leads to an approval request, showing the content, a
 * download choice or an offline notice. Downloads pass through startDownload, download and
 * downloadFinished, and showAfterDownload decides whether the content opens afterwards. Once the
 * asset counts as finished, the fragment can show a points dialog, a certificate dialog and a
 * rating dialog in turn.
 */
package com.synotia.lemon.content

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.synotia.lemon.R
import com.synotia.lemon.certificate.LemonCertificateManager
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.FragmentContentBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.dialog.popupEditText
import com.synotia.lemon.download.DownloadDialogManager
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.generic.KEY_FRAGMENT_BACK_TITLE
import com.synotia.lemon.images.Images
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.persistence.dao.ContentApprovalRequestDao
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.DateFormatUtil
import com.synotia.lemon.util.getAccountDialogContent
import com.synotia.lemon.util.getAccountDialogTitle
import com.synotia.lemon.util.hideKeyboard
import com.synotia.lemon.util.isTablet
import com.synotia.lemon.util.toLocalTimeZone
import com.synotia.lemon.view.ContentSpecTableView
import com.synotia.lemon.view.RateView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Bundle key for the asset id. Its value matches the companion's constant of the same name, so the
 * stored key is the same whichever declaration a reference resolves to.
 */
private const val ARG_ASSET = "arg_asset"

private const val ARG_SIBLING_IDS = "arg_sibling_ids"

private const val ARG_FORCED_ORDER = "arg_forced_order"

private const val ARG_PARENT_REQUIRES_APPROVAL = "arg_parent_requires_approval"

class ContentDetailFragment : BaseFragment() {
    /**
     * Each `by inject()` delegate resolves its dependency from Koin lazily, on first access, not
     * when the fragment is constructed.
     */
    private val images: Images by inject()
    private val config: ClientConfig by inject()
    /**
     * Koin's viewModel() delegate ties the ViewModel to this fragment, so it outlives re-creation
     * of the fragment's view.
     */
    internal val model: ContentDetailViewModel by viewModel()
    private val networkState: NetworkState by inject()
    private val cacheManager: CacheManager by inject()
    private val contentRepository: ContentRepository by inject()
    private val userDataProvider: UserDataProvider by inject()
    internal val contentApprovalRequestDao: ContentApprovalRequestDao by inject()
    /**
     * Resolved for the same type as config; the fragment reads feature flags through both fields.
     */
    private val clientConfig: ClientConfig by inject()
    private val downloadDialogManager: DownloadDialogManager by inject()
    private val lemonNavigator: LemonNavigator by inject()
    internal val certificateManager: LemonCertificateManager by inject()
    internal val networkManager: NetworkManager by inject()
    /**
     * Main-looper handler for deferred UI updates. Every posted block goes through binding?, so a
     * block that runs after onDestroyView changes nothing.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set only by the assetLiveData observer in onViewCreated. Methods that read it, such as
     * loadContentOrRequestApproval or the dialogs, throw UninitializedPropertyAccessException if
     * they run before the first non-null asset arrives. The finish observer checks isInitialized
     * for this reason.
     */
    internal lateinit var asset: Asset
    /**
     * Id of the next non-course sibling, written by setupNextButton. A value of 0 means none was
     * found, and the next button stays disabled.
     */
    internal var nextContentId: Int = 0

    /**
     * Chosen by downloadAndDisplay (true) or downloadOnly (false) just before startDownload.
     * downloadFinished reads it to decide whether to open the content.
     */
    private var showAfterDownload: Boolean = false

    /**
     * Non-null from onCreateView until onDestroyView. Every view access uses binding? so late
     * callbacks become no-ops.
     */
    internal var binding: FragmentContentBinding? = null

    /**
     * Throws IllegalStateException when the fragment has no arguments. When the key is missing,
     * getInt returns 0.
     */
    internal val assetId: Int
        get() {
            check(arguments != null) { "ARG_ASSET has to be set" }
            return arguments!!.getInt(ARG_ASSET)
        }

    /**
     * Null when bundleForArgs received no sibling ids, and setupNextButton then does nothing.
     */
    private val siblingIds: IntArray?
        get() {
            return arguments?.getIntArray(ARG_SIBLING_IDS)
        }

    /**
     * False when there are no arguments or when bundleForArgs got forcedOrder = null, because the
     * key is then absent and getBoolean defaults to false.
     */
    internal val isForcedOrder: Boolean
        get() {
            return arguments?.getBoolean(ARG_FORCED_ORDER) ?: false
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val fragmentBinding = FragmentContentBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        setupUi()
        return fragmentBinding.root
    }

    /**
     * Sets the initial state and listeners of the static controls. This runs before any asset is
     * known, so controls that depend on the asset are finished later in onViewCreated.
     */
    private fun setupUi() {
        binding?.webView?.setBackgroundColor(Color.TRANSPARENT)
        binding?.webView?.webViewClient = LinkWebViewClient()
        // The start button and the content type icon (below) share one handler, so both need asset
        // to be set before a tap.
        binding?.startButton?.setOnClickListener { loadContentOrRequestApproval() }

        binding?.commentButton?.let { button ->
            button.visibility = if (clientConfig.hasLeaveACommentButton) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            button.setOnClickListener {
                openCommentDialog()
            }
        }
        binding?.contentTypeIcon?.setOnClickListener { loadContentOrRequestApproval() }

        // Defaults to the text label. onViewCreated swaps icon and text according to
        // model.isFavorite.
        binding?.frgContentFavBtn?.isEnabled = true
        binding?.frgContentFavIcon?.visibility = View.GONE
        binding?.frgContentFavText?.visibility = View.VISIBLE

        // Stays disabled until setRatingAreaEnabled(true) runs, which happens when the content was
        // seen by a non-default user or after the content is shown.
        binding?.frgContentStarBtn?.isEnabled = false
        // With category favorites, the fav and star buttons replace the star strip. Without them,
        // only the star strip is used for rating.
        if (config.hasCategoryFavorites) {
            binding?.ratingStars?.visibility = View.GONE
            binding?.frgContentFavBtn?.visibility = View.VISIBLE
            binding?.frgContentFavBtn?.setOnClickListener { model.favoriteClicked(assetId) }
            binding?.frgContentStarBtn?.setOnClickListener { openRatingDialog(model.ratingForAsset) }
        } else {
            binding?.frgContentFavBtn?.visibility = View.GONE
            binding?.frgContentStarBtn?.visibility = View.GONE
            binding?.ratingStars?.visibility = View.VISIBLE
            binding?.ratingStars?.setOnClickListener { openRatingDialog(model.ratingForAsset) }
        }

        // Forced Order To display next Button in the end of current Content
        // We need to make sure that finish status and is forced are true
        if (config.hasContentNext) {
            Timber.d("----- siblingIds: $siblingIds")
            binding?.frgContentNextBtn?.visibility = View.VISIBLE
            // Starts disabled. The observer below only ever enables it, and it never disables it
            // again.
            binding?.frgContentNextBtn?.isEnabled = false
            model.isAssetFinished.observe(viewLifecycleOwner) { finished ->
                Timber.d("----- finished?: $finished")
                // All three conditions must hold. For example, finished = true and forced order on
                // but nextContentId = 0 leaves the button disabled. nextContentId is filled
                // asynchronously by setupNextButton, so a finished value that arrives before that
                // lookup completes still sees 0.
                if (finished != null && finished && isForcedOrder && nextContentId > 0) {
                    binding?.frgContentNextBtn?.isEnabled = true
                }
            }
        } else {
            binding?.frgContentNextBtn?.visibility = View.GONE
        }


        // Tells apart a newly reached finish (the model does not yet report isFinished) from an
        // asset that was already finished. Only the first case reloads the asset and can lead to
        // the points and rating dialogs.
        model.isAssetFinished.observe(viewLifecycleOwner) { finished ->
            if (this::asset.isInitialized && finished == true && !model.isFinished) {
                Timber.d("----- switched to finish")
                // Asks the model to reload this asset so its finished state and related data are
                // fetched again.
                model.loadContent(assetId)
                val view = binding?.root
                // The points dialog appears only when both points flags are on, the asset carries
                // more than 0 points, the root view exists and the points are not granted by an
                // admin.
                if (config.hasAccountBalance && clientConfig.hasCollectPointsEnabled) {
                    val points = asset.points
                    if (points != null && points > 0 && view != null) {
                        if (!asset.pointsAreGrantedByAdmin) {
                            PopupDialog.Builder(requireContext(), view)
                                .title(getAccountDialogTitle(requireContext(), clientConfig))
                                .body(
                                    getAccountDialogContent(
                                        requireContext(),
                                        clientConfig,
                                        asset.points!!,
                                        userDataProvider.getPoints()
                                    )
                                )
                                .primaryButton(
                                    R.string.dialog_points_ok,
                                    onClick = ContentDetailFragmentSetupUiClosure8x2(this@ContentDetailFragment)
                                )
                                .show()
                            // Returning here skips handleCertificate on this path. Anything that
                            // happens after the OK tap is left to the onClick object.
                            return@observe
                        }
                    }
                }
                // true lets the rating dialog follow the certificate step.
                handleCertificate(true)
            } else if (this::asset.isInitialized && finished == true) {
                // For an asset that was already finished, only the certificate check runs, without
                // the rating dialog afterwards.
                handleCertificate(showRatingDialogAfterCertificateDialog = false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("----- onViewCreated")

        // Runs on every asset emission for this id, so all fields below are refreshed each time
        // the model publishes a new Asset. Null emissions are ignored.
        model.assetLiveData().observe(viewLifecycleOwner) { asset ->
            if (asset != null) {
                this.asset = asset
                // Read once so that the specs table and the closure launched below see the same
                // cached flag.
                val cached = model.isCached
                updateContentSpecs(asset.contentType, asset.fileDuration, asset.fileSize, cached)
                setTitle(getContentTitle(asset))
                setSubtitle(asset.contentInfo)
                setDescription(asset.contentDescription)

                // Runs on the IO dispatcher in lifecycleScope, so the work is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = ContentDetailFragmentOnViewCreatedClosure1x1x1(this@ContentDetailFragment, asset, asset, cached)
                )

                Timber.d("----- asset: duration: ${asset.fileDuration}, progress: ${model.userContent?.progress}")

                // A rating above 0 shows its number and a filled star. A rating of 0 hides the
                // number and shows an outline star.
                if (model.ratingForAsset > 0) {
                    binding?.frgContentStarTxt?.visibility = View.VISIBLE
                    binding?.frgContentStarTxt?.text = model.ratingForAsset.toString()
                    binding?.frgContentStarIcn?.setBackgroundResource(R.drawable.ic_star_black_24dp)
                } else {
                    binding?.frgContentStarTxt?.visibility = View.GONE
                    binding?.frgContentStarIcn?.setBackgroundResource(R.drawable.ic_star_border_black_24dp)
                }

                asset.detailImageUrl?.let { loadUrlInHeader(it) }
                updateContentTypeIcon(asset.contentType)
                // Called on every emission, so each asset update scans the siblings again.
                setupNextButton(view, model.isFinished)

                // set initial rating behaviour
                val contentSeen: Boolean = model.contentSeen && !model.isDefaultUser()
                Timber.d("----- contentSeen: ${model.contentSeen} $contentSeen")
                setRatingAreaEnabled(contentSeen)
                if (contentSeen) {
                    setCurrentRating(model.ratingForAsset)
                }

                // The icon and the text are shown alternately, so exactly one of them is visible.
                binding?.frgContentFavIcon?.setVisibility(
                    if (model.isFavorite) View.VISIBLE
                    else View.GONE
                )
                binding?.frgContentFavText?.visibility = if (model.isFavorite) View.GONE else View.VISIBLE

                view.findViewById<View>(R.id.mandatory_icon).visibility =
                    if (asset.isMandatory) View.VISIBLE else View.GONE
            }
        }
        // Called after the observer is registered, so the observer receives whatever asset the
        // model publishes for this id.
        model.setup(assetId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment instance may live on, for example on the
        // back stack.
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("----- onActivityResult: $requestCode")
    }

    /**
     * Checks in priority order: approval first, then the cache. For example, an asset that needs
     * approval gets the request label even when it is cached.
     */
    internal fun startButtonText(asset: Asset, isCached: Boolean): Int {
        return when {
            asset.approvalRequired -> R.string.content_request_approval_button
            isCached -> R.string.content_start_button
            else -> R.string.content_load_button
        }
    }

    /**
     * Runs on the main dispatcher in GlobalScope, so it is not cancelled with the fragment. With a
     * certificate due and a root view present, it shows a non-cancelable dialog; otherwise it goes
     * straight to the rating dialog when the flag is set.
     */
    internal fun handleCertificate(showRatingDialogAfterCertificateDialog: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            val view = binding?.root
            if (certificateManager.shouldGenerateCertificate(asset) && view != null) {
                PopupDialog.Builder(requireContext(), view)
                    .isCancelable(false)
                    .title(R.string.dialog_cert_title)
                    .body(R.string.dialog_cert_body_content)
                    .primaryButton(
                        R.string.dialog_points_ok,
                        onClick = ContentDetailFragmentHandleCertificateClosure1x1(
                            showRatingDialogAfterCertificateDialog,
                            this@ContentDetailFragment
                        )
                    )
                    .show()

                // Runs right after show() returns, without waiting for the OK tap. The coroutine
                // suspends until the IO block completes.
                withContext(Dispatchers.IO, ContentDetailFragmentHandleCertificateClosure1x2(this@ContentDetailFragment))
            } else if (showRatingDialogAfterCertificateDialog) {
                handleRatingDialog()
            }
        }
    }

    /**
     * Enabled by the showVotingDialogOnContentFinished resource. The seen flag is checked and set
     * on IO before the dialog closure is dispatched to Main, so that closure runs only when
     * ratingDialogSeen reported false.
     */
    internal fun handleRatingDialog() {
        if (resources.getBoolean(R.bool.showVotingDialogOnContentFinished)) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (!model.ratingDialogSeen(asset)) {
                    model.setRatingDialogSeen(asset, true)
                    withContext(Dispatchers.Main, ContentDetailFragmentHandleRatingDialogClosure1x1(this@ContentDetailFragment))
                }
            }
        }
    }

    /**
     * Returns null once the asset has a rating above 0. With points enabled, 1 point gives the
     * singular word and, for example, 5 gives "5" with the plural word. A points value of 0 or
     * below matches no branch and yields null, so the dialog has no body.
     */
    private fun getRatingBodyText(): String? {
        var bodyText: String? = null
        if (model.ratingForAsset == 0) {
            if (resources.getBoolean(R.bool.showPointsInRatingDialog)) {
                val ratingPoints = userDataProvider.getPointsForRating()
                when (ratingPoints) {
                    1 -> bodyText =
                        getString(R.string.rating_points_dialog_text, ratingPoints, getString(R.string.point))
                    in 2..Integer.MAX_VALUE -> bodyText =
                        getString(R.string.rating_points_dialog_text, ratingPoints, getString(R.string.points))
                }
            } else {
                // Without points, the format string is read with no arguments.
                bodyText = getString(R.string.rating_points_dialog_text)
            }
        }
        return bodyText
    }

    /**
     * Finds the first sibling after the current asset that exists in the repository and is not a
     * course. For example, with siblings [4, 7, 9, 12] and assetId 7, the position is 1 and the
     * search starts at index 2. If 9 is a course, 12 is used. If nothing qualifies, nextContentId
     * keeps its previous value.
     */
    private fun setupNextButton(view: View, isFinished: Boolean) {
        if (siblingIds != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                // position of the current asset among its siblings
                var position = 0
                // If the id occurs more than once, the last index wins. If it is absent, position
                // stays 0 and the search starts at index 1.
                siblingIds?.forEachIndexed { index, siblingId ->
                    if (siblingId == assetId) {
                        Timber.d("----- pos: $index")
                        position = index
                    }
                }
                var offset = position + 1
                var nextAsset: Asset?
                while (offset < siblingIds!!.size) {
                    nextAsset = contentRepository.assetById(siblingIds!![offset])
                    if (nextAsset != null && !nextAsset.isCourse) {
                        nextContentId = nextAsset.id
                        break
                    }
                    offset += 1
                }
                Timber.d("----- nextContentId: $nextContentId, forcedOrder: $isForcedOrder, finished: $isFinished")

                // The listener reads nextContentId at tap time and passes the same sibling list
                // and forced-order flag on, so the next screen can continue the chain.
                binding?.frgContentNextBtn?.setOnClickListener {
                    lemonNavigator
                        .navigateToContentDetail(null, nextContentId, siblingIds?.toTypedArray(), isForcedOrder, false)
                }
                // A child of the IO coroutine, switched to the main dispatcher.
                launch(
                    Dispatchers.Main,
                    block = ContentDetailFragmentSetupNextButtonClosure1x3(this@ContentDetailFragment, isFinished)
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("----- onPause")
        // Hides the keyboard when the fragment pauses, for example so it does not stay open after
        // leaving the screen with a comment dialog open.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("----- onResume")
        // Runs 500 ms after resuming. If the view is null at that moment, nothing is scheduled.
        view?.postDelayed(
            { model.onReturnFromContent() }, 500L
        )
    }

    /**
     * Needs asset to be set. The order of checks matters: approval comes first. A LINK asset is
     * shown even when offline and not cached. An uncached asset leads to the download choice when
     * online and to the offline dialog otherwise.
     */
    private fun loadContentOrRequestApproval() {
        Timber.d("----- loadContentOrRequestApproval")

        if (asset.approvalRequired) {
            showRequestApprovalDialog()
            return
        }

        if (cacheManager.isCachedButNotOutdated(asset) || asset.contentType == ContentType.LINK) {
            model.showContent(asset)
            // Showing the content unlocks rating and comments even if the content was not marked
            // as seen before.
            setRatingAreaEnabled(true)
        } else if (networkState.isOnline()) {
            // true adds a stream option in askForDownloadOption, but only for videos.
            askForDownloadOption(asset.streamingUrl != null)
        } else {
            openOfflineDialog()
        }
    }

    internal fun getDialogRootView(): ViewGroup {
        // Throws IllegalStateException both when the view is gone and when no child with id root
        // exists. Every dialog that uses it therefore needs a live view.
        return view?.findViewById<ViewGroup>(R.id.root) ?: throw IllegalStateException("view must not be null!")
    }

    /**
     * The icon is shown only when the type has a drawable and the config does not hide it. The
     * image is still set when the config hides it.
     */
    private fun updateContentTypeIcon(contentType: ContentType?) {
        val drawable = contentType?.iconDrawable
        setContentTypeVisible(drawable != null && !clientConfig.hasHideContentTypeIcon)
        if (drawable != null) {
            setImageForContentType(drawable)
        }
    }

    /**
     * Builds a centered RateView preset to currentRating. The primary button sends the value the
     * user picked to model.updateRating. Cancel does nothing beyond what the dialog itself does.
     */
    internal fun openRatingDialog(currentRating: Int) {
        val rateView = RateView(requireContext())
        rateView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).also { it.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE) }
        rateView.setCurrentRating(currentRating)
        val builder = PopupDialog.Builder(requireContext(), getDialogRootView())
            .title(R.string.leave_rating_title)
            .primaryButton(R.string.leave_rating_button) {
                model.updateRating(asset, rateView.getRatingValue())
            }
            .secondaryButton(R.string.button_cancel, onClick = ContentDetailFragmentOpenRatingDialogBuilderClosure2)
            .customView(rateView)
        val ratingBodyText = getRatingBodyText()
        if (ratingBodyText != null) {
            // A body is added only when getRatingBodyText returns one, that is, while the asset is
            // still unrated.
            builder.body(ratingBodyText).alwaysShowBodyText()
        }
        builder.show()
    }

    private fun updateContentSpecs(contentType: ContentType?, duration: String?, fileSize: Int?, isDownloaded: Boolean) {
        (binding?.contentSpecs as? ContentSpecTableView)?.setData(contentType, duration, fileSize, isDownloaded)
    }

    private fun setTitle(title: String?) {
        view?.findViewById<TextView?>(R.id.content_title)?.text = title
    }

    /**
     * With a publish end date, the title is combined with that date converted to the local time
     * zone through a string template. Otherwise the plain title is used, which may be null.
     */
    private fun getContentTitle(asset: Asset): String? {
        val publishEnd = asset.publishEnd
        return if (publishEnd != null) {
            getString(
                R.string.content_title_publish_end_placeholder,
                asset.contentTitle,
                DateFormatUtil.format(publishEnd.toLocalTimeZone())
            )
        } else {
            asset.contentTitle
        }
    }

    private fun setSubtitle(subtitle: String?) {
        binding?.contentSubtitle?.text = subtitle
    }

    /**
     * In WebView mode, newlines become <br> and the [redeem_points_link] placeholder becomes a
     * styled anchor to redeemUrl. A null description leaves the WebView INVISIBLE, so it keeps its
     * space. In TextView mode, the same <br> conversion goes through HtmlCompat.fromHtml with
     * flags 0, the legacy mode, and a null description shows an empty text.
     */
    private fun setDescription(description: String?) {
        if (clientConfig.useWebViewInContent) {
            binding?.scrollViewContentDescription?.visibility = View.GONE
            binding?.contentDescription?.visibility = View.GONE

            if (description != null) {
                val desc = description.replace("\n", "<br>")

                val redeemText = context?.getString(R.string.credit_reachable_points_redeem_button)
                val buttonTextColor = rgbColorString(R.color.kUsedProfilRedeemButtonTextColor)
                val backgroundColor = rgbColorString(R.color.kUsedProfilRedeemButtonColor)
                val shopLink = "<a href=\"${clientConfig.redeemUrl}\" " +
                    "style=\"color: $buttonTextColor; padding: 5px 15px; background-color: $backgroundColor; display: inline-block;" +
                    "border-radius: 3px;text-decoration: none;font-family: 'Roboto', sans-serif;font-size: 16px; font-weight: 600; " +
                    "\">$redeemText</a>\n"
                Timber.d("shopLink::: $shopLink")
                // Every occurrence of the placeholder is replaced, so a description with two
                // placeholders gets two buttons.
                val descriptionWithButton = desc.replace("[redeem_points_link]", shopLink)

                val customWebViewFont = clientConfig.customWebViewFont
                binding?.webView?.run {
                    // The argument is a percentage, so the page starts at 175% zoom.
                    setInitialScale(175)

                    visibility = View.VISIBLE

                    val fontSize = if (isTablet()) "22px" else "16px"
                    // With a custom font, the font comes from a stylesheet resolved against the
                    // asset base URL below, and only the color is set inline. Without one, Roboto
                    // and a size of 22px on tablets or 16px otherwise are set inline.
                    val content = if (customWebViewFont != null) {
                        "<head><link rel=\"stylesheet\" href=\"content_webview_custom_font.css\"/></head><body style=\"color: ${rgbColorString(R.color.kUsedContentTextColor)};\">$descriptionWithButton</body>"
                    } else {
                        "<body style=\"font-family: 'Roboto';font-size: $fontSize;color: ${rgbColorString(R.color.kUsedContentTextColor)};\">$descriptionWithButton</body>"
                    }

                    loadDataWithBaseURL(
                        "file:///android_asset/",
                        content, "text/html", "UTF-8", null
                    )
                }
            } else {
                binding?.webView?.visibility = View.INVISIBLE
            }
        } else {
            binding?.webView?.visibility = View.GONE
            binding?.scrollViewContentDescription?.visibility = View.VISIBLE
            binding?.contentDescription?.visibility = View.VISIBLE
            binding?.contentDescription?.text =
                if (description != null) HtmlCompat.fromHtml(description.replace("\n", "<br>"), 0) else ""
        }
    }

    /**
     * Despite the parameter name, it takes a color resource id and resolves it against the current
     * context. It returns null when the fragment has no context. Alpha is always written as 1.0;
     * for example, a resource of 0xFF3366CC becomes "rgba(51, 102, 204, 1.0)".
     */
    private fun rgbColorString(colorInt: Int): String? {
        if (context == null) {
            return null
        }
        val redeemButtonTextColor = ContextCompat.getColor(requireContext(), colorInt)
        return "rgba(${Color.red(redeemButtonTextColor)}, ${Color.green(redeemButtonTextColor)}, ${Color.blue(
            redeemButtonTextColor
        )}, 1.0)"
    }

    private fun loadUrlInHeader(url: String) {
        binding?.headerView?.let {
            // Passes the fragment itself to the image loader along with the header view. Nothing
            // happens once the binding is gone.
            images.loadUrlInto(this, it, url)
        }
    }

    private fun setImageForContentType(contentTypeResId: Int) {
        binding?.contentTypeIcon?.setImageResource(contentTypeResId)
    }

    private fun setContentTypeVisible(visible: Boolean) {
        binding?.contentTypeIcon?.visible(visible)
    }

    private fun setCurrentRating(currentRating: Int) {
        // Posted, so the rating applies after the current main-thread work, the same way as
        // setRatingAreaEnabled.
        handler.post {
            binding?.ratingStars?.currentRating = currentRating
        }
    }

    /**
     * Posted to the main handler, which also makes it usable from the IO code paths. Disabling
     * removes the star strip's click listener (null), and enabling installs a new one. Either way,
     * this replaces the listener set in setupUi.
     */
    private fun setRatingAreaEnabled(enabled: Boolean) {
        handler.post {
            binding?.ratingStars?.isActive = enabled
            binding?.commentButton?.isEnabled = enabled
            binding?.frgContentStarBtn?.isEnabled = enabled

            binding?.ratingStars?.setOnClickListener(
                when {
                    enabled -> View.OnClickListener { openRatingDialog(model.ratingForAsset) }
                    else -> null
                }
            )
        }
    }

    fun getFragment(): Fragment {
        return this
    }

    /**
     * Returns at once without a context. The footer's support button passes the asset id with
     * empty strings for a missing title or info. Sending hides the keyboard after a delay, hands
     * the text to model.newComment, and opens a non-cancelable thank-you dialog.
     */
    private fun openCommentDialog() {
        val context = context ?: return
        val editText = popupEditText(context)
        val footerLayout = LinearLayout(context)
        footerLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val footerView = LayoutInflater.from(context).inflate(
            R.layout.view_footer_layout_support,
            footerLayout,
            false
        )
        val contactSupportButton = footerView.findViewById<Button>(R.id.footerLayoutSupportButton)
        contactSupportButton?.setOnClickListener {
            lemonNavigator.navigateToSupport(
                asset.id,
                asset.contentTitle ?: "",
                asset.contentInfo ?: ""
            )
        }

        footerLayout.addView(footerView)
        PopupDialog.Builder(requireContext(), getDialogRootView())
            .title(R.string.leave_a_comment_title)
            .customView(editText)
            .footerView(footerLayout)
            .closeButton { hideKeyboard() }
            .primaryButton(R.string.leave_a_comment_button_dialog) {
                hideKeyboardDelayed()
                model.newComment(asset, editText.editText.text.toString())
                PopupDialog.Builder(requireContext(), getDialogRootView())
                    .title(R.string.leave_a_comment_thanks_title)
                    .body(R.string.leave_a_comment_thanks_description)
                    .isCancelable(false)
                    .primaryButton(R.string.button_ok, onClick = ContentDetailFragmentOpenCommentDialogClosure2x1)
                    .show()
            }
            .secondaryButton(android.R.string.cancel) {
                hideKeyboardDelayed()
            }
            .show()
    }

    private fun hideKeyboardDelayed() {
        // Hides the keyboard 200 ms later through the main handler.
        handler.postDelayed({ hideKeyboard() }, 200L)
    }

    internal fun enableStartButton(enabled: Boolean) {
        binding?.startButton?.isEnabled = enabled
    }

    internal fun setStartButtonText(@StringRes resId: Int) {
        binding?.startButton?.setText(resId)
    }

    /**
     * isWifi becomes true if any known network has a Wi-Fi transport, not only the active one.
     * When the config asks for a Wi-Fi check and none is found, including when no
     * ConnectivityManager is available, a warning lets the user download anyway or cancel.
     */
    private fun startDownload(asset: Asset) {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        var isWifi = false
        cm?.allNetworks?.forEach {
            val networkCapabilities = cm.getNetworkCapabilities(it)
            val hasWifi = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            if (hasWifi) {
                isWifi = true
            }
        }

        if (clientConfig.hasCheckWifiBeforeDownload && !isWifi) {
            getContext()?.let {
                PopupDialog.Builder(it, getDialogRootView())
                    .title(R.string.wifi_not_connected_dialog_title)
                    .body(R.string.wifi_not_connected_dialog_description)
                    .primaryButton(R.string.wifi_not_connected_dialog_action) {
                        download(asset)
                    }
                    .secondaryButton(R.string.button_cancel, onClick = ContentDetailFragmentStartDownloadClosure2x2)
                    .show()
            }
        } else {
            download(asset)
        }
    }

    private fun download(asset: Asset) {
        // downloadFinished runs from the manager's completion callback.
        downloadDialogManager.download(asset, getDialogRootView()) {
            downloadFinished()
        }
    }

    /**
     * Rechecks the cache after the download, then updates the button label and specs. When the
     * user chose load-and-view and the asset is now cached, it calls loadContentOrRequestApproval
     * again, which then takes the cached branch. If the asset is still not cached, nothing is
     * shown.
     */
    private fun downloadFinished() {
        val isCached = cacheManager.isCachedButNotOutdated(asset)
        setStartButtonText(if (isCached) R.string.content_start_button else R.string.content_load_button)
        updateContentSpecs(asset.contentType, asset.fileDuration, asset.fileSize, isCached)
        if (showAfterDownload && isCached) {
            loadContentOrRequestApproval()
        }
    }

    private fun downloadAndDisplay() {
        showAfterDownload = true
        startDownload(asset)
    }

    private fun downloadOnly() {
        showAfterDownload = false
        startDownload(asset)
    }

    /**
     * Both branches offer download-only and download-and-view. Only videos with a streaming URL
     * also get the stream button, which hands the asset to model.streamContent.
     */
    private fun askForDownloadOption(stream: Boolean) {
        Timber.d("----- askForDownloadOption")
        if (asset.contentType == ContentType.VIDEO) {
            PopupDialog.Builder(requireContext(), getDialogRootView())
                .title(R.string.ask_download_title)
                .body(R.string.ask_download_info)
                .primaryButton(R.string.ask_download_only_load) { downloadOnly() }
                .secondaryButton(R.string.ask_download_load_and_view) { downloadAndDisplay() }
                .apply {
                    if (stream) this.infoButton(R.string.ask_download_stream, onClick = { model.streamContent(asset) })
                }
                .show()
        } else {
            PopupDialog.Builder(requireContext(), getDialogRootView())
                .title(R.string.ask_download_title)
                .body(R.string.ask_download_info)
                .primaryButton(R.string.ask_download_only_load) { downloadOnly() }
                .secondaryButton(R.string.ask_download_load_and_view) { downloadAndDisplay() }
                .show()
        }
    }

    /**
     * Informational only. Its single button runs the passed onClick object.
     */
    internal fun openOfflineDialog() {
        PopupDialog.Builder(requireContext(), getDialogRootView())
            .title(R.string.alert_no_internet_title)
            .body(R.string.alert_no_internet_info)
            .primaryButton(R.string.button_ok, onClick = ContentDetailFragmentOpenOfflineDialogClosure)
            .show()
    }

    /**
     * Shows nothing when the binding is gone. The dialog cannot be dismissed by a tap outside.
     * Confirming launches the approval request on IO within lifecycleScope.
     */
    private fun showRequestApprovalDialog() {
        binding?.root?.let { view ->
            PopupDialog.Builder(requireContext(), view)
                .body(R.string.request_approval_dialog_text)
                .primaryButton(R.string.content_request_approval_button) {
                    lifecycleScope.launch(
                        Dispatchers.IO,
                        block = ContentDetailFragmentShowRequestApprovalDialogClosure1x1(this@ContentDetailFragment)
                    )
                }
                .secondaryButton(R.string.button_cancel, onClick = ContentDetailFragmentShowRequestApprovalDialogClosure2)
                .isCancelable(false)
                .show()
        }
    }

    /**
     * Intercepts taps on links whose URL contains clientConfig.redeemUrl and opens the in-app
     * redeem screen instead. All other links load as usual.
     */
    private inner class LinkWebViewClient : WebViewClient() {

        /**
         * Overload used by newer WebView versions; the one taking a String covers older ones. Both
         * share handleUrlLoading, so behavior is the same on all versions.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (handleUrlLoading(request?.url.toString())) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (handleUrlLoading(url)) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        private fun handleUrlLoading(url: String?): Boolean {
            // Returning true tells the WebView the URL was handled, so it does not load the page
            // itself.
            return when {
                isRegisterUrl(url) -> {
                    lemonNavigator.navigateToRedeemPoints()
                    return true
                }
                else -> false
            }
        }

        private fun isRegisterUrl(url: String?): Boolean {
            if (url == null) {
                return false
            }
            // A substring test, so redeemUrl with extra query parameters appended still matches.
            return url.contains(clientConfig.redeemUrl)
        }
    }

    companion object {
        private const val ARG_ASSET = "arg_asset"
        private const val ARG_SIBLING_IDS = "arg_sibling_ids"
        private const val ARG_FORCED_ORDER = "arg_forced_order"
        private const val ARG_PARENT_REQUIRES_APPROVAL = "arg_parent_requires_approval"

        /**
         * Builds the arguments the getters above read. siblingIds is stored as an IntArray and
         * left out when null, which makes siblingIds read null. A null forcedOrder leaves its key
         * out, so isForcedOrder reads false. parentRequiresApproval is always stored.
         */
        fun bundleForArgs(
            parentName: String?,
            assetId: Int,
            siblingIds: Array<Int>? = null,
            forcedOrder: Boolean? = null,
            parentRequiresApproval: Boolean
        ): Bundle {
            val args = Bundle()
            args.putString(KEY_FRAGMENT_BACK_TITLE, parentName)
            args.putInt(ARG_ASSET, assetId)
            if (siblingIds != null) {
                args.putIntArray(ARG_SIBLING_IDS, siblingIds.toIntArray())
            }
            if (forcedOrder != null) {
                args.putBoolean(ARG_FORCED_ORDER, forcedOrder)
            }
            args.putBoolean(ARG_PARENT_REQUIRES_APPROVAL, parentRequiresApproval)
            return args
        }
    }
}
