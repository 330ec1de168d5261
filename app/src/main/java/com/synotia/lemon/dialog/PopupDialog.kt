/*
 * Builds and shows a popup dialog inside a caller-supplied ViewGroup rather than a separate
 * window. Builder collects the title, body, custom and footer views, up to three buttons with
 * their colour choices and callbacks, and a close callback. show() then creates a fresh
 * PopupDialog and passes every setting to showPopupDialog in one call. showPopupDialog inflates
 * R.layout.dialog, hides or fills each part, wires the click listeners and only then attaches the
 * view to rootView. enablePrimaryButton, updatePrimaryButtonText and close act on the dialog only
 * after that call.
 */
package com.synotia.lemon.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import com.synotia.lemon.R
import com.synotia.lemon.util.setDebounceClickListener

/**
 * Holds one shown dialog. dialogView is set by showPopupDialog and removed by close, so close must
 * not run before a show call.
 */
class PopupDialog(private val context: Context, internal val rootView: ViewGroup) {

    /**
     * Chooses which of two pre-styled button views in the layout is made visible for a slot; no
     * colour is applied at runtime, the matching view is picked instead.
     */
    enum class ButtonColorConfig {
        PRIMARY,
        SECONDARY
    }

    /**
     * TOP uses the *Top info views and is the only position where infoLayoutText can appear;
     * BOTTOM never displays that text.
     */
    enum class InfoButtonPosition {
        TOP,
        BOTTOM
    }

    /**
     * Inflated anew on each showPopupDialog call; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var dialogView: View

    /**
     * Returns this so Builder.show can hand back the shown dialog. An empty text for any of the
     * three buttons leaves that slot unconfigured, and the unused colour variant of each slot is
     * never made visible here.
     */
    fun showPopupDialog(
        title: String,
        body: String,
        alwaysShowBodyText: Boolean,
        isCancelable: Boolean,
        primaryButtonTxt: String,
        primaryButtonColorConfig: ButtonColorConfig = ButtonColorConfig.PRIMARY,
        closeDialogOnPrimaryButtonClick: Boolean = true,
        customView: View? = null,
        footerView: View? = null,
        onPrimaryCallback: () -> Unit,
        secondaryButtonTxt: String,
        secondaryButtonColorConfig: ButtonColorConfig = ButtonColorConfig.SECONDARY,
        closeDialogOnSecondaryButtonClick: Boolean = true,
        onSecondaryCallback: () -> Unit,
        infoButtonTxt: String,
        infoButtonColorConfig: ButtonColorConfig = ButtonColorConfig.PRIMARY,
        onInfoCallback: () -> Unit,
        onCloseCallback: () -> Unit,
        infoButtonPosition: InfoButtonPosition,
        infoLayoutText: String?,
    ): PopupDialog {
        // attachToRoot is false, so rootView supplies the layout params while the view stays
        // detached until every part is configured.
        dialogView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog, rootView, false)

        val closeBtn = dialogView.findViewById<ImageButton>(R.id.dialogCloseBtn)
        val positiveBtn = dialogView.findViewById<Button>(R.id.dialogPositiveBtn)
        val positiveBtnSecondaryStyle =
            dialogView.findViewById<Button>(R.id.dialogPositiveBtnSecondaryStyle)
        val negativeBtn = dialogView.findViewById<Button>(R.id.dialogNegativeBtn)
        val negativeBtnPrimaryStyle =
            dialogView.findViewById<Button>(R.id.dialogNegativeBtnPrimaryStyle)
        // The position decides which of two parallel sets of views (button, secondary-style
        // button, layout) receives the info settings.
        val infoBtn = when (infoButtonPosition) {
            InfoButtonPosition.TOP -> dialogView.findViewById<Button>(R.id.dialogInfoBtnTop)
            InfoButtonPosition.BOTTOM -> dialogView.findViewById<Button>(R.id.dialogInfoBtn)
        }
        val infoBtnSecondaryStyle = when (infoButtonPosition) {
            InfoButtonPosition.TOP -> dialogView.findViewById<Button>(R.id.dialogInfoBtnSecondaryStyleTop)
            InfoButtonPosition.BOTTOM -> dialogView.findViewById<Button>(R.id.dialogInfoBtnSecondaryStyle)
        }
        val positiveBtnLayout = dialogView.findViewById<FrameLayout>(R.id.dialogPositiveBtnLayout)
        val negativeBtnLayout = dialogView.findViewById<FrameLayout>(R.id.dialogNegativeBtnLayout)
        val infoLayout = when (infoButtonPosition) {
            InfoButtonPosition.TOP -> dialogView.findViewById<FrameLayout>(R.id.dialogInfoLayoutTop)
            InfoButtonPosition.BOTTOM -> dialogView.findViewById<FrameLayout>(R.id.dialogInfoLayout)
        }
        // Null for BOTTOM, so the safe calls further down make infoLayoutText a no-op in that
        // position.
        val infoLayoutTextView: TextView? = when (infoButtonPosition) {
            InfoButtonPosition.TOP -> dialogView.findViewById<TextView>(R.id.dialogInfoLayoutText)
            InfoButtonPosition.BOTTOM -> null
        }
        val titleTxt = dialogView.findViewById<TextView>(R.id.dialogTitle)
        val bodyTxt = dialogView.findViewById<TextView>(R.id.dialogBody)
        val customLayout = dialogView.findViewById<RelativeLayout>(R.id.dialogCustomLayout)
        val footerLine = dialogView.findViewById<View>(R.id.dialogFooterLine)
        val footerLayout = dialogView.findViewById<RelativeLayout>(R.id.dialogFooterLayout)

        // Set the title
        if (title.isNotEmpty()) {
            titleTxt.text = title
        } else {
            titleTxt.visibility = View.GONE
        }

        // Set body txt or custom view
        if (customView == null) {
            bodyTxt.text = body
            // Scrolling and link detection are applied only on this path; with a custom view and
            // alwaysShowBodyText true, the text is set without them and keeps its inflated
            // visibility.
            bodyTxt.movementMethod = ScrollingMovementMethod()
            LinkifyCompat.addLinks(bodyTxt, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            bodyTxt.visibility = View.VISIBLE
            customLayout.visibility = View.GONE
        } else {
            if (!alwaysShowBodyText) {
                bodyTxt.visibility = View.GONE
            } else {
                bodyTxt.text = body
            }
            customLayout.visibility = View.VISIBLE
            // addView throws IllegalStateException if customView already has a parent, for example
            // when the same Builder is shown twice.
            customLayout.addView(customView)
        }

        // Set footer view
        if (footerView == null) {
            // Without a footer, both the divider line and its container are hidden.
            footerLine.visibility = View.GONE
            footerLayout.visibility = View.GONE
        } else {
            footerLayout.addView(footerView)
        }

        // Close button
        closeBtn.visibility = if (isCancelable) View.VISIBLE else View.GONE
        // The listener is attached even when the button is GONE; the closure receives
        // onCloseCallback and this dialog.
        closeBtn.setDebounceClickListener { PopupDialogShowPopupDialogClosure(onCloseCallback, this)(it) }

        when {
            // Example: primaryButtonTxt "OK" with SECONDARY config fills
            // positiveBtnSecondaryStyle, leaves positiveBtn as inflated, and makes
            // positiveBtnLayout visible.
            primaryButtonTxt.isNotEmpty() -> when(primaryButtonColorConfig) {
                ButtonColorConfig.PRIMARY -> configureButton(positiveBtn, onPrimaryCallback, closeDialogOnPrimaryButtonClick, primaryButtonTxt)
                ButtonColorConfig.SECONDARY -> configureButton(positiveBtnSecondaryStyle, onPrimaryCallback, closeDialogOnPrimaryButtonClick, primaryButtonTxt)
            }.also {positiveBtnLayout.visibility = View.VISIBLE}
        }

        when {
            secondaryButtonTxt.isNotEmpty() -> when (secondaryButtonColorConfig) {
                // The mapping mirrors the primary slot: PRIMARY picks negativeBtnPrimaryStyle and
                // SECONDARY picks the plain negativeBtn.
                ButtonColorConfig.PRIMARY -> configureButton(negativeBtnPrimaryStyle, onSecondaryCallback, closeDialogOnSecondaryButtonClick, secondaryButtonTxt)
                ButtonColorConfig.SECONDARY -> configureButton(negativeBtn, onSecondaryCallback, closeDialogOnSecondaryButtonClick, secondaryButtonTxt)
            }.also {negativeBtnLayout.visibility = View.VISIBLE}
        }

        when {
            infoButtonTxt.isNotEmpty() -> when (infoButtonColorConfig) {
                ButtonColorConfig.PRIMARY -> configureInfoButton(infoButtonTxt, onInfoCallback, infoBtn)
                ButtonColorConfig.SECONDARY -> configureInfoButton(infoButtonTxt, onInfoCallback, infoBtnSecondaryStyle)
            }.also { infoLayout.visibility = View.VISIBLE }
        }

        when {
            // Null or blank text leaves the info text view as inflated; non-blank text appears
            // only for the TOP position.
            infoLayoutText.isNullOrBlank().not() -> {
                infoLayoutTextView?.text = infoLayoutText
                infoLayoutTextView?.visibility = View.VISIBLE
            }
        }

        // Hide the space between the buttons unless both are shown
        if (positiveBtnLayout.visibility == View.GONE || negativeBtnLayout.visibility == View.GONE) {
            // The test reads the layouts' visibility after the button blocks, so a slot whose text
            // was empty is judged by the visibility it has in the inflated layout.
            dialogView.findViewById<Space>(R.id.dialogButtonSpace).visibility = View.GONE
        }

        // Show dialog
        rootView.addView(dialogView)

        // Returned after dialogView is attached, so close and the primary-button helpers can be
        // called on the result.
        return this
    }

    /**
     * Sets the text and registers a click listener that passes closeDialog, this dialog and
     * callback to a closure object. It then makes the chosen styled button visible; the enclosing
     * layout's visibility is set by the caller.
     */
    private fun configureButton(
        button: Button,
        callback: () -> Unit,
        closeDialog: Boolean,
        text: String,
    ) {
        button.text = text
        button.setDebounceClickListener {
            PopupDialogShowPopupDialogConfigureButtonClosure(closeDialog, this, callback)(it)
        }
        button.visibility = View.VISIBLE
    }

    /**
     * Works like configureButton but takes no close flag; the closure gets only the callback and
     * this dialog.
     */
    private fun configureInfoButton(
        text: String,
        callback: () -> Unit,
        button: Button
    ) {
        button.text = text
        button.setDebounceClickListener {
            PopupDialogShowPopupDialogConfigureButtonClosure2(callback, this)(it)
        }
        button.visibility = View.VISIBLE
    }

    // Enable or disable the primary button
    fun enablePrimaryButton(enabled: Boolean) {
        // Looks up by id in rootView, not dialogView, so it returns the first matching view in
        // that hierarchy. It always targets dialogPositiveBtn, which is the view shown only when
        // the primary slot uses PRIMARY colour.
        val primaryButton = rootView.findViewById<Button>(R.id.dialogPositiveBtn)
        primaryButton.isEnabled = enabled
    }

    // Update primary button text
    fun updatePrimaryButtonText(resId: Int) {
        val primaryButton = rootView.findViewById<Button>(R.id.dialogPositiveBtn)
        // resId must name a string resource; getString throws Resources.NotFoundException
        // otherwise.
        primaryButton.text = context.getString(resId)
    }

    fun close() {
        // Calling this before showPopupDialog throws, because dialogView is lateinit.
        rootView.removeView(dialogView)
    }

    /**
     * The defaults keep all button texts empty, so no buttons show unless set. Cancelable and both
     * close-on-click flags default to true, and the info button defaults to BOTTOM. Each setter
     * returns the builder for chaining, and later calls overwrite earlier ones.
     */
    class Builder(private val context: Context, private val rootView: ViewGroup) {

        private var title = ""
        private var body = ""
        private var alwaysShowBodyText: Boolean = false
        private var primaryButtonTxt = ""
        /**
         * The default callbacks are closure objects, used when a button's setter is never called.
         */
        private var primaryCallback: () -> Unit = PopupDialogBuilderPrimaryCallbackClosure
        private var primaryButtonColorConfig = ButtonColorConfig.PRIMARY
        private var closeDialogOnPrimaryButtonClick = true
        private var isCancelable = true
        private var customView: View? = null
        private var xPosition: Float? = null
        private var yPosition: Float? = null
        private var width: Int? = null
        private var height: Int? = null
        private var secondaryButtonTxt = ""
        private var secondaryCallback: () -> Unit = PopupDialogBuilderSecondaryCallbackClosure
        private var secondaryButtonColorConfig = ButtonColorConfig.SECONDARY
        private var closeDialogOnSecondaryButtonClick = true
        private var infoButtonTxt = ""
        private var infoButtonColorConfig = ButtonColorConfig.PRIMARY
        private var infoCallback: () -> Unit = PopupDialogBuilderInfoCallbackClosure
        private var infoButtonPosition: InfoButtonPosition = InfoButtonPosition.BOTTOM
        private var infoButtonLayoutText: String? = null
        private var closeCallback: () -> Unit = PopupDialogBuilderCloseCallbackClosure
        private var footerView: View? = null

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun title(resId: Int): Builder {
            this.title = context.getString(resId)
            return this
        }

        fun body(body: String): Builder {
            this.body = body
            return this
        }

        fun body(resId: Int): Builder {
            this.body = context.getString(resId)
            return this
        }

        fun alwaysShowBodyText(): Builder {
            this.alwaysShowBodyText = true
            return this
        }

        /**
         * Unlike the resource overload, this one leaves the colour and close-on-click values
         * unchanged; passing "" stores empty text, so the button stays hidden.
         */
        fun primaryButton(text: String, onClick: () -> Unit): Builder {
            this.primaryButtonTxt = text
            this.primaryCallback = onClick
            return this
        }

        fun isCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        fun customView(view: View?): Builder {
            this.customView = view
            return this
        }

        fun customPosition(
            xPosition: Float?,
            yPosition: Float?,
            width: Int?,
            height: Int?
        ): Builder {
            this.xPosition = xPosition
            this.yPosition = yPosition
            this.width = width
            this.height = height
            return this
        }

        fun footerView(view: View?): Builder {
            this.footerView = view
            return this
        }

        fun primaryButton(
            resId: Int?,
            colorConfig: ButtonColorConfig = ButtonColorConfig.PRIMARY,
            closeDialogOnClick: Boolean = true,
            onClick: () -> Unit
        ): Builder {
            // A null resId changes nothing and keeps any earlier settings; a non-null id replaces
            // the text, colour, close flag and callback together.
            resId?.let {
                this.primaryButtonTxt = context.getString(resId)
                this.primaryButtonColorConfig = colorConfig
                this.closeDialogOnPrimaryButtonClick = closeDialogOnClick
                this.primaryCallback = onClick
            }
            return this
        }

        fun secondaryButton(
            text: String?,
            colorConfig: ButtonColorConfig = ButtonColorConfig.SECONDARY,
            closeDialogOnClick: Boolean = true,
            onClick: () -> Unit
        ): Builder {
            // Null text is ignored as a whole, while an empty string is stored and hides the
            // secondary button at show time.
            text?.let {
                this.secondaryButtonTxt = text
                this.secondaryButtonColorConfig = colorConfig
                this.closeDialogOnSecondaryButtonClick = closeDialogOnClick
                this.secondaryCallback = onClick
            }
            return this
        }

        fun secondaryButton(
            resId: Int?,
            colorConfig: ButtonColorConfig = ButtonColorConfig.SECONDARY,
            closeDialogOnClick: Boolean = true,
            onClick: () -> Unit
        ): Builder {
            resId?.let {
                this.secondaryButtonTxt = context.getString(resId)
                this.secondaryButtonColorConfig = colorConfig
                this.closeDialogOnSecondaryButtonClick = closeDialogOnClick
                this.secondaryCallback = onClick
            }
            return this
        }

        fun infoButton(
            resId: Int?,
            colorConfig: ButtonColorConfig = ButtonColorConfig.PRIMARY,
            onClick: () -> Unit,
            position: InfoButtonPosition = InfoButtonPosition.BOTTOM,
            layoutTextId: Int? = null,
        ): Builder {
            resId?.let {
                this.infoButtonTxt = context.getString(resId)
                this.infoButtonColorConfig = colorConfig
                this.infoCallback = onClick
                this.infoButtonPosition = position
                // layoutTextId is read only when resId is non-null, so info text cannot be set
                // without an info button, and it still shows only for TOP.
                layoutTextId?.let {
                    this.infoButtonLayoutText = context.getString(layoutTextId)
                }
            }
            return this
        }

        fun closeButton(onClick: () -> Unit): Builder {
            this.closeCallback = onClick
            return this
        }

        /**
         * Every call creates a new PopupDialog and attaches another view to rootView. Reusing a
         * builder that holds a customView or footerView fails, because those views already have a
         * parent.
         */
        fun show(): PopupDialog {
            val config = PopupDialog(context, rootView)
            return config.showPopupDialog(
                title,
                body,
                alwaysShowBodyText,
                isCancelable,
                primaryButtonTxt,
                primaryButtonColorConfig,
                closeDialogOnPrimaryButtonClick,
                customView,
                footerView,
                primaryCallback,
                secondaryButtonTxt,
                secondaryButtonColorConfig,
                closeDialogOnSecondaryButtonClick,
                secondaryCallback,
                infoButtonTxt,
                infoButtonColorConfig,
                infoCallback,
                closeCallback,
                infoButtonPosition,
                infoButtonLayoutText,
            )
        }
    }
}
