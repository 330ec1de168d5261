package com.synotia.lemon.chat

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sendbird.android.FileMessageParams
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.profile.FullScreenImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    @Test
    fun chatTabListsUnreadChatsAndTheMessageViewSendsReceivesAndLoadsOlder() {
        // Ben (3) writes 101 messages and a photo to Carla (4) before Carla opens the app (pairs of its own: the chat stand-in keeps ChatTest's chats)
        SendBird.connect("lemon_3") { _, _ -> }
        lateinit var channel: GroupChannel
        // The callback sets the channel only after the main looper is idled, so the idle has to
        // come before any message is sent.
        GroupChannel.createChannelWithUserIds(listOf("lemon_4"), true, null, null, null, null) { c, _ -> channel = c }
        shadowOf(Looper.getMainLooper()).idle()
        (1..101).forEach { channel.sendUserMessage("Nachricht $it") { _, _ -> } }
        channel.sendFileMessage(FileMessageParams().setFileUrl("http://127.0.0.1:8089/files/bild_gelb.png").setFileName("bild_gelb.png")) { _, _ -> }
        host.startAs("carla@lemon.example", "lemon123")
        val chatItem = (host.activity.findViewById<ViewGroup>(R.id.bottom_navigation).getChildAt(0) as ViewGroup).getChildAt(2)
        // The badge reads 102: 101 text messages plus the photo.
        host.until { chatItem.findViewById<TextView>(R.id.notificationBadge)?.takeIf { it.isShown && it.text == "102" } }

        host.click("Chat")
        host.until { fragment<ChatListFragment>()?.takeIf { "Ben Krüger" in screen() && "102" in screen() } }
        host.click("Ben Krüger")
        host.until { fragment<ChatMessagesFragment>()?.takeIf { "Nachricht 101" in screen() } }

        val messagesView = host.fragment<ChatMessagesFragment>()!!.requireView()
        val recycler = messagesView.findViewById<RecyclerView>(R.id.frgChatMessagesRecycler)
        // Scrolling to the top makes the view load older messages until the first one shows.
        recycler.scrollToPosition(0)
        host.until { screen().takeIf { "Nachricht 1" in it } }

        messagesView.findViewById<EditText>(R.id.frgChatMessagesEdt).setText("Servus Ben")
        host.click("Send")
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        host.until { screen().takeIf { "Servus Ben" in it } }
        // Ben answers as himself, then Carla is connected again so the app keeps running as her.
        SendBird.connect("lemon_3") { _, _ -> }
        channel.sendUserMessage("Servus Carla") { _, _ -> }
        SendBird.connect("lemon_4") { _, _ -> }
        host.until { screen().takeIf { "Servus Carla" in it } }

        // Counting back from the end, the replies "Servus Ben" and "Servus Carla" come after the
        // photo, which leaves it third from last.
        recycler.findViewHolderForAdapterPosition(recycler.adapter!!.itemCount - 3)!!.itemView.findViewById<android.view.View>(R.id.itemChatImage).performClick()
        val image = host.until { activity as? FullScreenImageActivity }
        // Whatever key it uses, the image URL is the only string extra.
        assertEquals("http://127.0.0.1:8089/files/bild_gelb.png", image.intent.extras!!.run { keySet().mapNotNull { get(it) as? String } }.single())
    }
}
