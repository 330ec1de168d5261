/*
 * Shows the details of one downloaded asset and lets the user delete its cached file. The fragment
 * reads an asset id and an optional total size from the arguments bundle built by bundleForArgs.
 * It loads the asset and its user content on the IO dispatcher, then fills the view binding on the
 * main thread. The binding exists only between onCreateView and onDestroyView, so setupUI returns
 * early once the view is gone. Deleting asks for confirmation first, then removes the cached file
 * and navigates back.
 */
package com.synotia.lemon.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.synotia.lemon.R
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.databinding.FragmentDownloadedContentDetailBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.generic.Simple
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.persistence.UserContent
import com.synotia.lemon.util.DateFormatUtil
import com.synotia.lemon.util.toLocalTimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class DownloadedContentDetailFragment : BaseFragment() {
  internal var asset: Asset? = null
  internal val contentRepository by inject<ContentRepository>()
  private var binding: FragmentDownloadedContentDetailBinding? = null
  internal var userContent: UserContent? = null
  private val cacheManager by inject<CacheManager>()
  private val lemonNavigator by inject<LemonNavigator>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
    return FragmentDownloadedContentDetailBinding.inflate(inflater, container, false)
      .also { binding = it }.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadAsset { setupUI() }
  }

  /**
   * GlobalScope is not bound to the fragment's lifecycle, which is why setupUI re-checks the
   * binding. With null arguments nothing loads, and onAssetLoaded runs on the main thread only if
   * assetById returned an asset.
   */
  private fun loadAsset(onAssetLoaded: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
      withContext(Dispatchers.IO) {
        arguments?.let {
          asset = contentRepository.assetById(it.getInt(ARG_ASSET))
          userContent = asset?.let { contentRepository.getUserContentForAsset(it) }
        }
      }
      asset?.let { onAssetLoaded() }
    }
  }

  private fun setupUI() {
    val b = binding ?: return
    b.contentHeaderInclude.apply {
      profileDeleteAllButton.isEnabled = false
      profileLoadAllButton.isEnabled = false
      profileRemoveLearningProgress.visible(false)
      profileRemoveLearningProgress.isEnabled = false
    }

    arguments?.let {
      // When bundleForArgs got a null size, the key is absent and getLong returns 0, so the label
      // shows zero bytes formatted.
      b.contentHeaderInclude.usedSpace.text = Simple.formatBytes(it.getLong(ALL_DOWNLOADED_ASSETS_SIZE))
    }

    asset?.let { asset ->
      b.contentDetailDeleteButton.setOnClickListener { askToDeleteContent(asset) }

      // The let yields null only when thumbnailUrl is null, because a started Glide load returns
      // its target; only then is the thumbnail hidden.
      if (asset.thumbnailUrl?.let {
          GlideApp.with(this).load(it).centerInside().into(b.contentThumbnail)
        } == null) {
        b.contentThumbnail.visible(false)
      }

      b.contentTitle.text = "${asset.contentTitle} | ${asset.contentInfo}"
      b.contentSpecs.setData(asset.contentType, asset.fileDuration, asset.fileSize, null)
      b.contentSpecs.setCustomLabelText(getString(R.string.file), stateLabelText = getString(R.string.seen))
      // Shows the seen date in local time, or an empty string when there is no user content or no
      // seen date.
      b.contentSpecs.setCustomStateText(
        userContent?.seenDate?.toLocalTimeZone()?.let { DateFormatUtil.format(it) } ?: "",
        false
      )
    }
  }

  /**
   * If the activity has no view with the dialogRoot id, no dialog appears and nothing is deleted.
   */
  private fun askToDeleteContent(asset: Asset) {
    (activity?.findViewById<FrameLayout>(R.id.dialogRoot) as? ViewGroup)?.let { dialogRoot ->
      PopupDialog.Builder(requireContext(), dialogRoot)
        .title(R.string.alert_settings_delete_title)
        .body(R.string.alert_settings_delete_info)
        .primaryButton(R.string.button_ok) {
          deleteContent(asset)
        }
        .secondaryButton(R.string.button_cancel) {}
        .show()
    }
  }

  /**
   * Reached only from the dialog's OK button; after the cached file is removed, the navigator
   * leaves this screen.
   */
  private fun deleteContent(asset: Asset) {
    cacheManager.deleteCachedFile(asset)
    lemonNavigator.onBackPressed()
  }

  companion object {

    private const val ARG_ASSET = "ARG_ASSET"
    private const val ALL_DOWNLOADED_ASSETS_SIZE = "ALL_DOWNLOADED_ASSETS_SIZE"


    fun bundleForArgs(assetId: Int, allDownloadedAssetsSize: Long?): Bundle {
      return Bundle().apply {
        putInt(ARG_ASSET, assetId)
        // The size is stored only when it is non-null, which leaves setupUI to fall back to zero.
        allDownloadedAssetsSize?.let { putLong(ALL_DOWNLOADED_ASSETS_SIZE, it) }
      }
    }
  }
}
