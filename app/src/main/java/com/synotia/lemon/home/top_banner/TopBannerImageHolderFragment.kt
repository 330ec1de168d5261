/*
 * Wraps one banner in a fragment. create stores the banner data in the arguments bundle, and
 * onCreateView builds a TopBannerImage from that bundle. Clicks on the banner go to the hosting
 * LemonActivity. Because the data sits in arguments, a recreated fragment shows the same banner.
 */
package com.synotia.lemon.home.top_banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.synotia.lemon.LemonActivity

/**
 * Image Holder And OnClick Handler
 */
class TopBannerImageHolderFragment : Fragment() {

	companion object {
		fun create(
			assetId: Int,
			title: String,
			subtitle: String,
			imageUrl: String,
			isCourse: Boolean,
			referenceId: Int?
		) = TopBannerImageHolderFragment().apply {
			arguments = Bundle().apply {
				putInt("arg_asset_id", assetId)
				putString("arg_title", title)
				putString("arg_subtitle", subtitle)
				putString("arg_image_url", imageUrl)
				putBoolean("arg_is_course", isCourse)
				// A null reference id writes no key, so reading it back gives 0.
				referenceId?.let {
					putInt("arg_reference_id", it)
				}
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = TopBannerImage(requireContext()).also { imageView ->
		arguments?.let {
			imageView.setData(
				assetId = it.getInt("arg_asset_id"),
				title = it.getString("arg_title")!!,
				subtitle = it.getString("arg_subtitle")!!,
				imageUrl = it.getString("arg_image_url")!!,
				isCourse = it.getBoolean("arg_is_course"),
				referenceId = it.getInt("arg_reference_id").let {
					// Non-positive values become null, including the 0 returned for a missing key;
					// for example, 7 stays 7.
					if (it > 0) {
						it
					} else null
				}
			)
		}

		// Clicks are dropped when the host activity is not a LemonActivity.
		imageView.onAssetClicked = { assetId, isCourse, referenceId ->
			(activity as? LemonActivity)?.run {
				onAssetClicked(assetId, isCourse, referenceId)
			}
		}
	}
}
