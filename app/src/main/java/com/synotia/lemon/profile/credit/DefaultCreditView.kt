/*
 * Inflates the default credit layout into this frame and shows the given balance text. The redeem
 * button is visible only when redeeming is enabled, and its clicks go to the callback.
 */
package com.synotia.lemon.profile.credit

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.synotia.lemon.R

class DefaultCreditView(
    context: Context,
    text: String? = null,
    redeemPointsEnabled: Boolean,
    onRedeemClicked: () -> Unit = {},
) : FrameLayout(context) {
    init {
        inflate(context, R.layout.view_credit_default, this)

        findViewById<Button>(R.id.profile_redeem_points).apply {
            setOnClickListener {
                onRedeemClicked()
            }
            isVisible = redeemPointsEnabled
        }

        findViewById<TextView>(R.id.account_balance_text).also {
            // A null text leaves the label empty.
            it.text = text
        }
    }
}
