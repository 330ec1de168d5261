package com.synotia.lemon.chat

import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import androidkeystore.AndroidKeyStore
import backend.LmsBackend
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.synotia.lemon.login.LoginManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest : KoinComponent {
    private lateinit var backend: LmsBackend
    /**
     * Injected lazily, so Koin is first asked when a test uses them, after the application has
     * started it.
     */
    private val loginManager: LoginManager by inject()
    private val chatRepository: ChatRepository by inject()
    private val model: ChatViewModel by inject()

    @Before
    fun setUp() {
        backend = LmsBackend.start(8089)
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        AndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /**
     * Polls up to 500 times, 20 ms apart, idling the main looper so callbacks and LiveData posts
     * run, and returns the first non-null value.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun logIn(email: String, password: String) {
        // The backend login runs blocking on IO before the chat login starts, and the chat login
        // is then awaited through its callback.
        runBlocking(Dispatchers.IO) { loginManager.doLogin(email, password, "1.0") }
        var loggedIn = false
        chatRepository.login { loggedIn = true }
        await { loggedIn.takeIf { it } }
        model.totalUnreadMessageCount // the view model listens to the chat from here on
    }

    // The other member sends as itself, then the logged-in user is the current one again.
    private fun sendAs(otherId: Int, channel: GroupChannel, text: String) {
        SendBird.connect(chatRepository.getChatId(otherId)) { _, _ -> }
        channel.sendUserMessage(text) { _, _ -> }
        SendBird.connect(chatRepository.me.userId) { _, _ -> }
    }

    @Test
    fun chatWithAUserFoundBySearch() {
        logIn("anna@lemon.example", "lemon123")
        var found: List<com.synotia.lemon.persistence.User>? = null
        model.searchUser("ben@") { found = it }
        // single fails unless the search matched exactly one user.
        val ben = await { found }.single()
        model.createChat(ben.id, "Ben Krüger") {}
        val chat = await { model.activeChats.value?.singleOrNull() }
        // The chat's member list holds only the other user's chat id.
        assertEquals(listOf(chatRepository.getChatId(ben.id)), chat.userIds)

        val messages = model.messages.getValue(chat.chatId)
        // An observer keeps the LiveData active, so its value follows the chat.
        messages.observeForever {}
        model.sendMessage(chat, "Hallo Ben") {}
        // Two entries after a single send: a delimiter row comes before the first message, as the
        // next assertion spells out.
        await { messages.value?.takeIf { it.size == 2 } }
        sendAs(ben.id, chat.channel, "Hallo Anna")
        assertEquals(
            listOf(MessageType.DELIMITER to "", MessageType.FROM_ME to "Hallo Ben", MessageType.FROM_OTHER to "Hallo Anna"),
            await { messages.value?.takeIf { it.size == 3 } }.map { it.type to it.message })
        // The name reads "? ?" until the member's name is known, so the wait skips that value.
        assertEquals("Ben Krüger", await { model.activeChats.value?.single()?.chatName?.takeIf { it != "? ?" } })

        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        model.sendChatImage(chat, photo.path, "photo.jpg", 40, 30)
        val sent = await { messages.value?.last()?.takeIf { it.type == MessageType.PHOTO_FROM_ME } }
        // The image is uploaded to the backend, and the message's URL points at the stored file.
        assertEquals("http://127.0.0.1:8089/files/chat_upload1.jpg", sent.url)
    }

    @Test
    fun messagesOfANewChatCountAsUnreadUntilRead() {
        logIn("carla@lemon.example", "lemon123")
        // Connects as the other member and creates a channel with the logged-in user in it, then
        // connects back as the logged-in user to receive the message.
        SendBird.connect(chatRepository.getChatId(5)) { _, _ -> }
        GroupChannel.createChannelWithUserIds(listOf(chatRepository.me.userId), true, null, null, null, null) { channel, _ ->
            sendAs(5, channel, "Hallo Carla")
        }
        SendBird.connect(chatRepository.me.userId) { _, _ -> }

        val chat = await { model.activeChats.value?.singleOrNull()?.takeIf { it.chatName == "Dora Engel" } }
        // One unread message in the chat must show up in the total, which drops to 0 after
        // markAsRead.
        assertEquals(1, chat.unreadMessageCount)
        assertEquals(1, await { model.totalUnreadMessageCount.value?.takeIf { it > 0 } })
        model.markAsRead(chat)
        await { model.totalUnreadMessageCount.value?.takeIf { it == 0 } }
    }
}
