package com.synotia.lemon

import android.view.View
import android.widget.TextView
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

// Shows the number of unseen news on the badge, hides the badge when there are none.
internal class LemonActivityUpdateNewsBadgeClosure1x2(
    private val notificationTextView: TextView,
    private val unseenNewsCount: AtomicReference<Int?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val count = unseenNewsCount.get() ?: 0
        notificationTextView.visibility = if (count > 0) View.VISIBLE else View.GONE
        notificationTextView.text = count.toString()
    }
}
