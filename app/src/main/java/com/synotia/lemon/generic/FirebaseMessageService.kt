/*
 * Handles Firebase Cloud Messaging token changes and incoming messages. A new token goes to the
 * injected push manager on an IO coroutine. An incoming message's data payload becomes a
 * notification only if it has a title and body. Tapping it opens LemonActivity with type and
 * variant extras when both are present. Notification ids and request codes come from randomInt, so
 * each message gets its own entry.
 */
package com.synotia.lemon.generic

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.push.PushManager
import com.synotia.lemon.util.isAnyNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Random
import kotlin.math.abs

class FirebaseMessageService : FirebaseMessagingService() {

    private val pushManager: PushManager by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken called")

        // The update runs off the main thread on Dispatchers.IO, in GlobalScope, so it is not
        // bound to the service's lifetime.
        GlobalScope.launch(Dispatchers.IO) {
            pushManager.updatePushToken(token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        showNotification(remoteMessage)
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val title = remoteMessage.data[notificationDataTitleKey]
        val body = remoteMessage.data[notificationDataBodyKey]
        val variant = remoteMessage.data[notificationDataKeyV]
        val type = remoteMessage.data[notificationDataKeyT]
        if (isAnyNull(title, body)) {
            return
        }

        // Without both type and variant, the tap intent names only the app package and carries no
        // extras.
        val notificationClickIntent =
            if (isAnyNull(type, variant)) {
                Intent().setPackage(packageName)
            } else {
                Intent(this, LemonActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra(notificationDataKeyV, variant)
                    putExtra(notificationDataKeyT, type)
                }

            }
        // FLAG_IMMUTABLE exists from API 23 (M), so older releases get only FLAG_UPDATE_CURRENT.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        // A fresh request code keeps this pending intent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite an earlier notification's extras.
        val pendingIntent = PendingIntent.getActivity(this, randomInt(), notificationClickIntent, flags)


        val builder = NotificationCompat.Builder(this, notificationChannelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        NotificationManagerCompat.from(this).notify(randomInt(), builder.build())
    }

    /**
     * Returns a random id for notifications and request codes, mapping zero to 1 so the result is
     * never 0.
     */
    private fun randomInt(): Int {
        val result = abs(Random().nextInt())
        if (result == 0) {
            return 1
        }
        return result
    }

    companion object {
        @Deprecated("")
        private const val notificationDataTitleKey = "title"
        @Deprecated("")
        private const val notificationDataBodyKey = "body"
    }
}
