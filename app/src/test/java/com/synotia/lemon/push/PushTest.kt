/*
 * Tests FirebaseMessageService. Before the app starts, a SendBird user creates a distinct group
 * channel with user lemon_2 and sends a message. After login a new FCM token must reach the
 * backend together with the device's uuid. Data messages with type t and id v are then received,
 * and the content intent of each posted notification is started through Host. Type 4 opens the
 * news detail, 2 the course and 3 the chat named by the channel URL.
 */
package com.synotia.lemon.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.synotia.lemon.Host
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.chat.ChatMessagesFragment
import com.synotia.lemon.course.CourseFragment
import com.synotia.lemon.generic.FirebaseMessageService
import com.synotia.lemon.news.detail.NewsDetailFragment
import com.synotia.lemon.user.UserDataProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    @Test
    fun aNewTokenIsSentAndATappedNotificationOpensWhatItNames() {
        SendBird.connect("lemon_5") { _, _ -> } // Dora opens a chat with Anna (the app names a chat by a number)
        lateinit var chat: GroupChannel
        // The callback assigns chat, and the lateinit throws if it is read before the callback has
        // run.
        GroupChannel.createChannelWithUserIds(listOf("lemon_2"), true, null, null, null, null) { c, _ -> chat = c }
        // Idling the main looper lets the SendBird callbacks run, so chat is set before the
        // message is sent.
        shadowOf(Looper.getMainLooper()).idle()
        chat.sendUserMessage("Hallo Anna") { _, _ -> }
        host.startAs("anna@lemon.example", "lemon123")
        val service = Robolectric.setupService(FirebaseMessageService::class.java)

        service.onNewToken("fcm-token-1")
        // singleOrNull waits until exactly one token row exists at the backend.
        val token = host.until { backend.rows("push_tokens").singleOrNull() }
        assertEquals(listOf(StandAloneContext.koinContext.get<UserDataProvider>().uuid, "fcm-token-1"),
            listOf(token["udid"].asString, token["token"].asString))

        val notifications = shadowOf(host.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Builds a RemoteMessage from a Bundle with the keys title, body, t and v. It takes the
        // last notification posted and starts the intent saved in its PendingIntent.
        fun receiveAndTap(type: String, id: String) {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("title", "Lemon"); putString("body", "Neu für Sie"); putString("t", type); putString("v", id)
            }))
            val notification = notifications.allNotifications.last()
            host.start(shadowOf(notification.contentIntent).savedIntent)
        }
        receiveAndTap("4", "401")
        // The notification may start another activity first, so the wait also checks that
        // LemonActivity is shown.
        host.until { (activity as? LemonActivity)?.let { fragment<NewsDetailFragment>() } }
        receiveAndTap("2", "201")
        host.until { fragment<CourseFragment>() }
        // For type 3 the id is the channel URL, and the chat must show the message sent above.
        receiveAndTap("3", chat.url)
        host.until { fragment<ChatMessagesFragment>()?.takeIf { "Hallo Anna" in screen() } }
    }
}
