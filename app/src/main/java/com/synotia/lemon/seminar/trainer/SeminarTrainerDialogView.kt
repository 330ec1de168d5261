/*
 * Shows a trainer's details in the inflated layout. open fills the image, name, organizer and
 * contact fields from a Trainer, makes the email, phone and description text selectable and
 * tappable, and sends both close-button and root taps to the caller's onClose.
 */
package com.synotia.lemon.seminar.trainer

import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.synotia.lemon.R
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.persistence.Trainer
import com.synotia.lemon.view.CircleImageView

import me.saket.bettermovementmethod.BetterLinkMovementMethod

class SeminarTrainerDialogView(context: Context): FrameLayout(context) {

    init {
        // Inflating with attachToRoot true makes this view the parent, so findViewById in open
        // finds the layout's children.
        LayoutInflater.from(context).inflate(R.layout.view_trainer_detail, this, true)
    }

    fun open(trainer: Trainer, onClose: () -> Unit) {
        // Without a detail image URL the image keeps its layout default; a failed load shows the
        // fallback drawable.
        trainer.detailImageUrl?.let {
            val image = findViewById<CircleImageView>(R.id.seminar_trainer_image)
            GlideApp.with(context)
                .load(it)
                .error(R.drawable.layer_list_chat_profile)
                .into(image)
        }

        val trainerName = "${trainer.firstName} ${trainer.lastName}"

        findViewById<TextView>(R.id.seminar_trainer_title).text = trainer.title
        findViewById<TextView>(R.id.seminar_trainer_name).text = trainerName

        findViewById<TextView>(R.id.seminar_trainer_company).text = trainer.organizer

        findViewById<TextView>(R.id.seminar_trainer_mail).apply {
            text = trainer.email
            applyLinkMethod(this)
        }

        findViewById<TextView>(R.id.seminar_trainer_phone).apply {
            text = trainer.phone
            applyLinkMethod(this)
        }

        findViewById<TextView>(R.id.seminar_trainer_description).apply {
            text = trainer.description
            applyLinkMethod(this)
        }

        findViewById<ImageButton>(R.id.seminar_trainer_button_close).setOnClickListener {
            onClose()
        }

        // Tapping anywhere on the root dismisses through the same callback as the close button.
        findViewById<RelativeLayout>(R.id.root).setOnClickListener {
            onClose()
        }
    }

    /**
     * Call after setting text, because linkify scans the text already present.
     */
    private fun applyLinkMethod(textView: TextView) {
        textView.setTextIsSelectable(true)
        BetterLinkMovementMethod.linkify(Linkify.ALL, textView)
    }
}
