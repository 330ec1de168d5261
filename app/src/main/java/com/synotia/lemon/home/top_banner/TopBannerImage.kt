/*
 * Shows one banner as a custom view. The view inflates its layout, and setData fills in the title,
 * the subtitle and a center-cropped image loaded with Glide. setData also stores the asset id,
 * course flag and reference id. A click on the content box passes those stored values to
 * onAssetClicked, so setData must run before a click reports the right asset.
 */
package com.synotia.lemon.home.top_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.synotia.lemon.R
import com.synotia.lemon.images.GlideApp

class TopBannerImage(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
	constructor(context: Context) : this(context, null)

	/**
	 * Stays -1 until setData runs, so a click before that reports -1.
	 */
	private var assetId = -1
	private var isCourse = false
	private var referenceId : Int? = null

	/**
	 * While this is null, clicks on the content box do nothing.
	 */
	var onAssetClicked: ((assetId: Int, isCourse: Boolean, referenceId : Int?) -> Unit)? = null

	init {
		LayoutInflater.from(context).inflate(R.layout.view_top_banner_image, this)

		// The safe call skips the click listener if the inflated layout has no contentBox.
		findViewById<LinearLayout>(R.id.contentBox)?.run {
			setOnClickListener {
				onAssetClicked?.invoke(assetId, isCourse, referenceId)
			}
		}
	}

	fun setData(assetId: Int, title: String, subtitle: String, imageUrl: String, isCourse: Boolean, referenceId:Int?) {
		this.assetId = assetId
		this.isCourse = isCourse
		this.referenceId = referenceId
		findViewById<TextView>(R.id.content_title)?.run {
			text = title
		}
		findViewById<TextView>(R.id.content)?.run {
			text = subtitle
		}
		findViewById<ImageView>(R.id.imageView)?.run {
			GlideApp.with(this)
				.load(imageUrl)
				.centerCrop()
				.into(this)
		}
	}
}
