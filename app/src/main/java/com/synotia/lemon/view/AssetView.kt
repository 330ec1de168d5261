/*
 * Builds one content tile. The init block inflates the view_asset layout, and `init(...)` then
 * binds a Content and its optional UserContent to it: title, subtitle, a thumbnail loaded with
 * Glide, a progress bar, a content-type icon, a status badge and mandatory styling. ClientConfig
 * flags decide which of these parts appear. Progress is reduced to a fraction from 0 to 1 by
 * `getProgressValue`, with rules that depend on the content type. The top-level
 * `iconResourceByContentType` maps a type to an icon drawable, returning 0 when the type has no
 * icon.
 */
package com.synotia.lemon.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.ContentStatus
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.ProgressBar
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.UserContent

class AssetView(
    context: Context,
    private val clientConfig: ClientConfig
) : FrameLayout(context) {

    /**
     * The layout is attached as children of this FrameLayout here, so the lazy `findViewById`
     * lookups below can find their views once `init(...)` first touches them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_asset, this, true)
    }

    fun init(
        asset: Content,
        isFinished: Boolean,
        userContent: UserContent?,
        onAssetClicked: (Content) -> Unit
    ) {
        // A disabled asset gets a color overlay drawn over the whole tile. Its alpha of 0x99 (153
        // of 255) leaves the content partly visible underneath.
        isEnabled = !asset.disabled
        if (asset.disabled) {
            val drawable: Drawable = ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.kUsedGlobalBackgroundColor
                )
            )
            drawable.alpha = 0x99
            foreground = drawable
        }
        titleTextView.text = asset.contentTitle
        subtitleTextView.text = asset.contentInfo
        GlideApp.with(context)
            .load(asset.thumbnailUrl)
            .centerCrop()
            .into(backgroundImageView)
        setupProgressBar(asset, isFinished, userContent)
        // The listener hands back the same Content instance that was bound, so the caller can tell
        // which tile was tapped.
        setOnClickListener {
            onAssetClicked(asset)
        }
        updateContentType(asset)
        updateContentStatus(asset)
        handleMandatoryState(asset)
    }

    /**
     * Each child view is looked up once, on first access, and cached after that.
     */
    private val titleTextView by lazy { findViewById<TextView>(R.id.tv_asset_title) }
    private val subtitleTextView by lazy {
        findViewById<TextView>(R.id.tv_asset_subtitle)
    }
    private val backgroundImageView by lazy {
        findViewById<ImageView>(
            R.id.iv_asset_background
        )
    }
    private val progressBar by lazy {
        findViewById<ProgressBar>(
            R.id.pb_asset
        )
    }
    private val contentTypeImageView by lazy {
        findViewById<ImageView>(
            R.id.iv_asset_content_type
        )
    }
    private val statusImageView by lazy {
        findViewById<ImageView>(
            R.id.iv_asset_status
        )
    }
    private val mandatoryIcon by lazy {
        findViewById<CardView>(
            R.id.mandatory_icon
        )
    }
    private val backgroundColorView by lazy {
        findViewById<RelativeLayout>(
            R.id.background_color
        )
    }

    private fun setupProgressBar(
        asset: Content,
        isFinished: Boolean,
        userContent: UserContent?
    ) {
        progressBar.apply {
            // Each color keeps only its RGB part from the resource and gets a fixed alpha: 0xCC
            // for the line color and 0x66 for the back color. For example, 0xFF336699 becomes
            // 0xCC336699 and 0x66336699.
            setColors(
                0xCC000000.toInt() or (0xFFFFFF and ContextCompat.getColor(
                    context,
                    R.color.kUsedKachelLineColor
                )),
                0x66000000 or (0xFFFFFF and ContextCompat.getColor(
                    context,
                    R.color.kUsedKachelLineBackColor
                ))
            )
        }
        // Three modes apply in order of priority: real progress, a course marker bar, or no bar.
        // In progress mode, a missing UserContent or a value of exactly 0.0 hides the bar.
        // Otherwise the fraction is truncated to a percent, so 0.456 becomes `setProgress(45,
        // 100)`.
        if (clientConfig.hasCourseShowProgress) {
            userContent?.let { u ->
                getProgressValue(asset, isFinished, u).let {
                    if (it == 0.0) {
                        progressBar.visibility = View.GONE
                    } else {
                        progressBar.setProgress((it * 100).toInt(), 100)
                        progressBar.visibility = View.VISIBLE
                    }
                }

            } ?: run { progressBar.visibility = View.GONE }
        } else if (clientConfig.hasCourseMarkerBar) {
            // In marker mode a course shows a completely full bar (1 of 1), whatever its progress.
            if (asset.isCourse) {
                progressBar.setProgress(1, 1)
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        } else progressBar.visibility = View.GONE
    }

    private fun getProgressValue(
        asset: Content,
        isFinished: Boolean,
        userContent: UserContent
    ): Double {
        // A finished item counts as complete, whatever its stored progress is.
        if (isFinished) {
            return 1.0
        }
        userContent.progress?.let { progress ->
            val contentLength = if (asset is Asset)
                asset.fileDuration
            else
                null

            // Get % for content progress
            if (asset.isCourse) {
                // For courses progress is already a fraction of 1
                return kotlin.math.min(progress, 1.0)
            }
            when (asset.contentType) {
                // PDF progress is stored progress divided by `fileDuration`, capped at 1. For
                // example, 3 / 10 gives 0.3 and 12 / 10 gives 1.0.
                ContentType.PDF -> {
                    return if (contentLength == null)
                        0.0
                    else
                        kotlin.math.min((progress / contentLength.toDouble()), 1.0)
                }
                ContentType.VIDEO, ContentType.AUDIO -> {
                    return if (contentLength == null)
                        0.0
                    else {
                        val p: Double = kotlin.math.min((progress / contentLength.toDouble()), 1.0)
                        // Media that is more than 97% played counts as complete. For example, 590
                        // / 600 ≈ 0.983 becomes 1.0, while 0.95 stays 0.95.
                        if (p > 0.97f)
                            1.0
                        else
                            p
                    }
                }
                ContentType.LINK -> {
                    // LINK progress is read as a fraction already, and is only capped at 1.
                    return kotlin.math.min(progress, 1.0)
                }
                ContentType.WBT -> {
                    // WBT progress is read as a percentage, so 45.0 becomes 0.45, and any value of
                    // 100 or more becomes 1.0.
                    return kotlin.math.min((progress / 100), 1.0)
                }
                else -> return 0.0
            }
        } ?: return 0.0
    }

    private fun updateContentType(asset: Content) {
        // The config flag to hide the icon takes precedence over the course icon and every type
        // icon.
        if (clientConfig.hasHideContentTypeIcon) {
            contentTypeImageView.visible(false)
        } else if (asset.isCourse) {
            // Courses always use the course icon, whatever their `contentType` is.
            contentTypeImageView.setImageResource(R.drawable.content_icon_course_mini)
            contentTypeImageView.imageTintList =
                ContextCompat.getColorStateList(context, R.color.kUsedContentTypeTintColor)
            contentTypeImageView.visible(true)
        } else {
            val icon = iconResourceByContentType(asset.contentType)
            // A result of 0 from `iconResourceByContentType` means there is no icon. In that case
            // View.INVISIBLE is passed explicitly, in contrast to the hide-flag branch, which only
            // passes false.
            if (icon > 0) {
                contentTypeImageView.visible(true)
                contentTypeImageView.imageTintList =
                    ContextCompat.getColorStateList(context, R.color.kUsedContentTypeTintColor)
                contentTypeImageView.setImageResource(icon)
            } else {
                contentTypeImageView.visible(false, View.INVISIBLE)
            }
        }
    }

    private fun updateContentStatus(asset: Content) {
        // With a null status, or with `hasAssetShowNewIcon` off, `statusImageView` is not touched
        // here at all.
        asset.contentStatus?.let { contentStatus ->
            if (clientConfig.hasAssetShowNewIcon) {
                statusImageView.visibility = View.VISIBLE
                val backGround: Drawable? = getStatusImageCircleLayer(contentStatus)
                val foreGround: Drawable? = getStatusImageTextLayer(contentStatus)
                // The badge is shown only when both layers exist. In the layer array the circle
                // comes first, so the text drawable is drawn on top of it. ContentStatus.NONE
                // yields null for both layers and so hides the badge.
                if (backGround != null && foreGround != null) {
                    statusImageView.setImageDrawable(
                        LayerDrawable(
                            arrayOf(
                                backGround,
                                foreGround
                            )
                        )
                    )
                } else {
                    statusImageView.visibility = View.GONE
                }
            }
        }
    }

    private fun getStatusImageCircleLayer(contentStatus: ContentStatus): Drawable? {
        return when (contentStatus) {
            // The four informational statuses get a green circle. The two missing-source statuses
            // get a red circle.
            ContentStatus.NEW,
            ContentStatus.NEWER_ON_SERVER,
            ContentStatus.HAS_SEEN_NOT_LOADED,
            ContentStatus.COURSE_MULTIPLE ->
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.circle_green,
                    null
                )
            ContentStatus.URL_MISSING,
            ContentStatus.FILE_NAME_MISSING ->
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.circle_red,
                    null
                )
            ContentStatus.NONE -> null
        }
    }

    private fun getStatusImageTextLayer(contentStatus: ContentStatus): Drawable? {
        // Each status maps to its own bubble drawable. The only exceptions are the two missing
        // statuses, which share `bubble_content_missing`.
        var drawable = when (contentStatus) {
            ContentStatus.NEW ->
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bubble_new,
                    null
                )
            ContentStatus.NEWER_ON_SERVER ->
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bubble_update,
                    null
                )
            ContentStatus.HAS_SEEN_NOT_LOADED ->
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bubble_cloud,
                    null
                )
            ContentStatus.COURSE_MULTIPLE ->
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bubble_multiple,
                    null
                )
            ContentStatus.URL_MISSING,
            ContentStatus.FILE_NAME_MISSING ->
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bubble_content_missing,
                    null
                )
            ContentStatus.NONE -> null
        }
        // Only the text layer is tinted. The circle keeps the colors of its own drawable.
        drawable?.setTint(
            ContextCompat.getColor(
                context,
                R.color.kUsedContentInfoIconTintColor
            )
        )
        return drawable
    }

    /**
     * Both branches set the icon, the background and both text colors. Every tile therefore ends
     * up with a complete style, whichever branch runs.
     */
    private fun handleMandatoryState(asset: Content) {
        if (asset.isMandatory) {
            mandatoryIcon.visibility = View.VISIBLE
            backgroundColorView.background =
                ContextCompat.getDrawable(context, R.color.kUsedKachelMandatoryBackColor)
            titleTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.kUsedKachelMandatoryTextColor1
                )
            )
            subtitleTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.kUsedKachelMandatoryTextColor2
                )
            )
        } else {
            mandatoryIcon.visibility = View.GONE
            backgroundColorView.background =
                ContextCompat.getDrawable(context, R.color.kUsedKachelBackColor)
            titleTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.kUsedKachelTextColor1
                )
            )
            subtitleTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.kUsedKachelTextColor2
                )
            )
        }
    }
}

/**
 * Types without an icon return 0, and null is handled like those types. Callers test for a value
 * greater than 0 before they use the id.
 */
@DrawableRes
fun iconResourceByContentType(contentType: ContentType?): Int {
    return when (contentType) {
        ContentType.PDF -> R.drawable.content_icon_pdf_mini
        ContentType.WBT -> R.drawable.content_icon_html_mini
        ContentType.LINK -> R.drawable.content_icon_website_mini
        ContentType.VIDEO -> R.drawable.content_icon_video_mini
        ContentType.AUDIO -> R.drawable.content_icon_audio_mini
        ContentType.TEST, ContentType.CLASSIFICATION_TEST ->
            R.drawable.content_icon_test_mini
        ContentType.FEEDBACK -> R.drawable.content_icon_feedback_mini
        ContentType.DOWNLOAD -> R.drawable.content_icon_download_mini
        ContentType.SEMINAR_REFERENCE -> R.drawable.content_icon_seminar_reference
        ContentType.UNKNOWN, ContentType.MODEL_3D, ContentType.NO_CONTENT, ContentType.TEXT, null -> 0
    }
}
