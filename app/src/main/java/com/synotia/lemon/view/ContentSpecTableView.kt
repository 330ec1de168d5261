/*
 * A custom FrameLayout inflates a spec table into itself and fills its rows for content type,
 * length, file size and download state. The child views are looked up lazily, so they are only
 * resolved after the init block has inflated the layout. setData is the main entry point.
 * setCustomLabelText and setCustomStateText can then override the labels or the state text; a
 * later setData with a non-null download flag replaces the state text again.
 */
package com.synotia.lemon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synotia.lemon.R
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.Simple
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.util.isTablet
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ContentSpecTableView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val contentTypeLabelTextView: TextView by lazy { findViewById(R.id.tv_content_type_label) }
    private val contentTypeTextView: TextView by lazy { findViewById(R.id.tv_content_spec_table_content) }
    private val contentLengthLabelTextView: TextView by lazy { findViewById(R.id.tv_content_length_label) }
    private val contentLengthTextView: TextView by lazy { findViewById(R.id.tv_content_spec_table_length) }
    private val contentSizeLabelTextView: TextView by lazy { findViewById(R.id.tv_content_size_label) }
    private val contentSizeTextView: TextView by lazy { findViewById(R.id.tv_content_spec_table_size) }
    private val contentStateImageView: ImageView by lazy { findViewById(R.id.iv_content_spec_table_state) }
    private val contentStateLabelTextView: TextView by lazy { findViewById(R.id.tv_content_status_label) }
    private val contentStateTextView: TextView by lazy { findViewById(R.id.tv_content_spec_table_status) }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_content_spec_table, this, true)
    }

    /**
     * A null contentType leaves the type and length rows unchanged, a null fileSize shows "-", and
     * a null isDownloaded leaves the state row unchanged.
     */
    fun setData(contentType: ContentType?, duration: String?, fileSize: Int?, isDownloaded: Boolean?) {
        contentType?.let {
            setContentType(contentType)
            setLength(duration, contentType)
        }
        setFileSize(fileSize)
        isDownloaded?.let { setDownloadStatus(it) }
    }

    fun setCustomLabelText(
        typeLabelText: String? = null,
        lengthLabelText: String? = null,
        sizeLabelText: String? = null,
        stateLabelText: String? = null,
    ) {
        typeLabelText?.let { contentTypeLabelTextView.text = typeLabelText }
        lengthLabelText?.let { contentLengthLabelTextView.text = lengthLabelText }
        sizeLabelText?.let { contentSizeLabelTextView.text = sizeLabelText }
        stateLabelText?.let { contentStateLabelTextView.text = stateLabelText }
    }

    /**
     * When the icon is hidden, it is set to GONE so it takes no space; on tablets the status
     * container's start margin is also set to zero.
     */
    fun setCustomStateText(stateText: String, showStateImageView: Boolean) {
        contentStateTextView.visible(true)
        contentStateTextView.text = stateText
        contentStateImageView.visible(showStateImageView, View.GONE)
        if (!showStateImageView && isTablet()) {
            removeStatusContainerStartMargin()
        }
    }

    private fun removeStatusContainerStartMargin() {
        this.findViewById<LinearLayout>(R.id.content_status_container)?.let { linearLayout ->
            val lp = linearLayout.layoutParams as LinearLayout.LayoutParams
            lp.marginStart = 0
            linearLayout.layoutParams = lp
        }
    }

    private fun setContentType(contentType: ContentType) {
        // A result of -1 means the type has no string resource, and the row then shows empty text.
        val contentTypeResId = contentType.toStringResource()
        contentTypeTextView.text = if (contentTypeResId != -1) {
            this.context.getString(contentTypeResId)
        } else {
            ""
        }
    }

    private fun setLength(length: String?, contentType: ContentType) {
        // A null length counts as 0; a string that is not a whole number makes toInt throw
        // NumberFormatException.
        val lengthQuantity: Int = length?.toInt() ?: 0
        // WBT lengths are counted in minutes and every other type in seconds, so the same input 90
        // means 1:30 hours for WBT but 1:30 minutes for video.
        val wbtDurationUnit = when (contentType) {
            ContentType.WBT -> DurationUnit.MINUTES
            else -> DurationUnit.SECONDS
        }
        val duration = lengthQuantity.toDuration(wbtDurationUnit)

        // Hours are not wrapped, while minutes and seconds keep only the part below 60.
        val hours =  duration.inWholeHours
        val minutes = duration.inWholeMinutes % 60
        val seconds = duration.inWholeSeconds % 60

        // Builds a compact H:MM:SS form that leaves out zero parts at the ends: 3725 s gives
        // "1:02:05", 3600 s gives "1" and 65 s gives "1:05".
        val durationString = StringBuilder()
        if (hours > 0) {
            durationString.append(hours.toString())

            if (minutes > 0 || seconds > 0) {
                durationString.append(":")
            }
        }
        // Minutes are still written when they are zero but both hours and seconds are present:
        // 3605 s gives "1:00:05".
        if ((hours > 0 && seconds > 0) || minutes > 0) {
            if (hours > 0 && minutes < 10) {
                durationString.append("0")
            }

            durationString.append(minutes.toString())

            if (seconds > 0) {
                durationString.append(":")
            }
        }
        if (seconds > 0) {
            if (seconds < 10 && (hours > 0 || minutes > 0)) {
                durationString.append("0")
            }

            durationString.append(seconds.toString())
        }

        // A zero duration would otherwise leave the string empty.
        if (durationString.isBlank()) {
            durationString.append("0")
        }

        contentLengthTextView.text =
            when (contentType) {
                // WBT never uses the seconds string, so a zero length still shows with the minutes
                // string.
                ContentType.WBT -> {
                    if (hours > 0) {
                        context.getString(
                            R.string.detail_specs_quantity_duration_hours,
                            durationString
                        )
                    } else {
                        context.getString(
                            R.string.detail_specs_quantity_duration_minutes,
                            durationString
                        )
                    }
                }

                // The unit string follows the largest non-zero part. For example, 65 s uses the
                // minutes string with "1:05".
                ContentType.AUDIO, ContentType.VIDEO -> {
                    if (hours > 0) {
                        context.getString(
                            R.string.detail_specs_quantity_duration_hours,
                            durationString
                        )
                    } else if (minutes > 0) {
                        context.getString(
                            R.string.detail_specs_quantity_duration_minutes,
                            durationString
                        )
                    } else {
                        context.getString(
                            R.string.detail_specs_quantity_duration_seconds,
                            durationString
                        )
                    }
                }

                // PDF ignores the duration string and passes the raw number both to choose the
                // plural form and as the page count.
                ContentType.PDF -> {
                    this.resources.getQuantityString(R.plurals.detail_specs_quantity_page, lengthQuantity, lengthQuantity)
                }

                else -> {
                    "-"
                }
            }
    }


    private fun setFileSize(fileSize: Int?) {
        contentSizeTextView.text = if (fileSize == null) {
            "-"
        } else {
            // The Int size is widened to Long to match the formatter's parameter.
            Simple.formatBytes(fileSize.toLong())
        }
    }

    /**
     * The icon and the text are both chosen from the same flag, so they always match.
     */
    private fun setDownloadStatus(isDownloaded: Boolean) {
        val iconId =
            if (isDownloaded) R.drawable.content_status_icon_loaded else R.drawable.content_status_icon_not_loaded

        val description =
            if (isDownloaded) R.string.detail_specs_status_loaded else R.string.detail_specs_status_not_loaded


        contentStateImageView.setImageResource(iconId)
        contentStateTextView.setText(description)
    }
}
