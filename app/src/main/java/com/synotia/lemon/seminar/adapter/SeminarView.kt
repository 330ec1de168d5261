/*
 * Renders one seminar tile. The init block inflates the asset layout and caches its text,
 * background and icon views. init(viewItem) fills the title, subtitle, image, webinar icon and
 * mandatory styling, while updateSeminarStatus separately works out a status bubble from the
 * database. The lookup runs on an IO coroutine, reduces the customer's bookings for all venues of
 * the seminar to status flags, then switches to the main thread to show or hide the bubble. The
 * statusJob field is kept between calls so each new lookup cancels the previous one for this view.
 */
package com.synotia.lemon.seminar.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.synotia.lemon.R
import com.synotia.lemon.generic.ProgressBar
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lint's ViewConstructor check is suppressed because the view has only a Context constructor and
 * is built from code.
 */
@SuppressLint("ViewConstructor")
class SeminarView(context: Context) : FrameLayout(context) {

    private val assetTitleTextView: TextView
    private val assetSubTitleTextView: TextView
    private val backgroundColorView: RelativeLayout
    private val mandatoryIcon : CardView
    /**
     * Holds the running status lookup so the next updateSeminarStatus call can cancel it; null
     * until the first call.
     */
    private var statusJob: Job? = null

    /**
     * Inflates view_asset into this FrameLayout and caches the views reused by init and
     * handleMandatoryState on every bind.
     */
    init {
        inflate(context, R.layout.view_asset, this)
        assetTitleTextView = findViewById(R.id.tv_asset_title)
        assetSubTitleTextView = findViewById(R.id.tv_asset_subtitle)
        backgroundColorView = findViewById(R.id.background_color)
        mandatoryIcon = findViewById(R.id.mandatory_icon)
    }

    /**
     * Fills the tile from one item and finishes with handleMandatoryState, which sets the
     * mandatory icon and colors.
     */
    fun init(viewItem: SeminarViewItem) {
        var title = viewItem.title
        if (viewItem.isMandatory) {
            // Mandatory titles get the localized prefix and a space in front of the item title.
            title = context.getString(R.string.seminar_mandatory_prefix) + " " + title
        }
        assetTitleTextView.text = title
        assetSubTitleTextView.text = viewItem.description
        findViewById<CardView>(R.id.mandatory_icon).visibility = View.GONE
        if (viewItem.isMandatory)
            findViewById<RelativeLayout>(R.id.background_color).setBackgroundResource(R.drawable.seminar_background_mandatory)
        
        findViewById<ProgressBar>(R.id.pb_asset).visibility = View.GONE
        // Glide loads and center-crops the image into the background view only when a URL is
        // present.
        viewItem.imageUrl?.let { imageUrl ->
            GlideApp.with(context)
                .load(imageUrl)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.iv_asset_background))
        }


        assetTitleTextView.maxLines = 2
        assetSubTitleTextView.maxLines = 2
        // Webinars show the website icon in the content-type slot; other items hide the slot.
        if (viewItem.isWebinar) {
            findViewById<ImageView>(R.id.iv_asset_content_type).run {
                visibility = VISIBLE
                setImageResource(R.drawable.content_icon_website_mini)
            }
        } else {
            findViewById<ImageView>(R.id.iv_asset_content_type).visibility = GONE
        }

        handleMandatoryState(viewItem)
    }

    /**
     * Starts an asynchronous lookup of the customer's status for this seminar and shows the
     * matching bubble in iv_asset_status.
     */
    fun updateSeminarStatus(
        seminarId: Int,
        seminarVenuesDao: SeminarVenuesDao,
        customerSeminarsDao: CustomerSeminarsDao
    ) {
        // Cancelling the previous job stops a lookup started for an earlier bound item from
        // running alongside the new one.
        statusJob?.cancel()
        statusJob = GlobalScope.launch(Dispatchers.IO) {
            val seminarVenuesWithSeminarId =
                withContext(Dispatchers.IO) { seminarVenuesDao.getAllWithSeminarId(seminarId) }

            var status_marked = 0
            var status_booked_waiting = 0
            var status_booked = 0
            var status_waiting_list_waiting = 0
            var status_waiting_list = 0
            var status_finished = 0
            var status_declined = 0
            var anzEinträge = 0
            // Each flag is set to 1, never incremented, so several venues with the same status
            // count once.
            for (seminarVenue in seminarVenuesWithSeminarId) {
                val customerSeminar =
                    withContext(Dispatchers.IO) { customerSeminarsDao.getAll().find { it.seminarVenueId == seminarVenue.id } }
                if (customerSeminar != null) {
                    if (customerSeminar.state == 1) {
                        status_marked = 1
                    }
                    if (customerSeminar.state == 2 && customerSeminar.approved == 0) {
                        status_booked_waiting = 1
                    }
                    if (customerSeminar.state == 2 && customerSeminar.approved == 1) {
                        status_booked = 1
                    }
                    if (customerSeminar.state == 3 && customerSeminar.approved == 0) {
                        status_waiting_list_waiting = 1
                    }
                    if (customerSeminar.state == 3 && customerSeminar.approved == 1) {
                        status_waiting_list = 1
                    }
                    if (customerSeminar.state == 4) {
                        status_finished = 1
                    }
                    if (customerSeminar.state == 6) {
                        status_declined = 1
                    }
                    // Counts the distinct statuses seen so far; for example one venue marked
                    // (state 1) and one booked and approved (state 2, approved 1) gives 2, which
                    // selects the multiple bubble.
                    anzEinträge =
                        status_marked + status_booked_waiting + status_booked + status_waiting_list_waiting + status_waiting_list + status_finished + status_declined
                }
            }

            // More than one distinct status across the venues shows the "multiple" bubble
            val infoBubble: Int =
                if (anzEinträge > 1) {
                    R.drawable.info_bubble_multiple
                } else if (status_marked == 1) {
                    R.drawable.info_bubble_seminar_marked
                } else if (status_booked_waiting == 1) {
                    R.drawable.info_bubble_seminar_booked_waiting
                } else if (status_booked == 1) {
                    R.drawable.info_bubble_seminar_booked
                } else if (status_waiting_list_waiting == 1) {
                    R.drawable.info_bubble_seminar_waiting_list_waiting
                } else if (status_waiting_list == 1) {
                    R.drawable.info_bubble_seminar_waiting_list
                } else if (status_finished == 1) {
                    R.drawable.info_bubble_seminar_finished
                } else if (status_declined == 1) {
                    R.drawable.info_bubble_seminar_declined
                } else 0

            // Views are touched only on the main thread, so the result is applied after switching
            // from IO.
            withContext(Dispatchers.Main) {
                findViewById<ImageView>(R.id.iv_asset_status)?.run {
                    // The safe call skips the update if the layout has no iv_asset_status view; a
                    // zero result hides the image.
                    if (infoBubble > 0) {
                        visibility = VISIBLE
                        setImageResource(infoBubble)
                    } else {
                        visibility = GONE
                    }
                }
            }
        }
    }
    /**
     * Toggles the mandatory icon and picks background, title and subtitle colors from the
     * mandatory flag.
     */
    private fun handleMandatoryState(viewItem: SeminarViewItem) {
        mandatoryIcon.visibility = if (viewItem.isMandatory) View.VISIBLE else View.GONE
        backgroundColorView.background = ContextCompat.getDrawable(context, if (viewItem.isMandatory) R.color.kUsedKachelMandatoryBackColor else R.color.kUsedKachelBackColor)
        assetTitleTextView.setTextColor(ContextCompat.getColor(context, if (viewItem.isMandatory) R.color.kUsedSeminarKachelMandatoryTitleColor else R.color.kUsedKachelTextColor1))
        assetSubTitleTextView.setTextColor(ContextCompat.getColor(context, if (viewItem.isMandatory) R.color.kUsedSeminarKachelMandatorySubtitleColor else R.color.kUsedKachelTextColor2))
    }
}
