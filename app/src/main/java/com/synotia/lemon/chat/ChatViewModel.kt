/*
 * Holds chat state as LiveData: the sorted active chats, one message list per channel url, and the
 * unread total. A repository listener, added in init and removed in onCleared, rebuilds the
 * affected chat with toChat, swaps it into the list, re-sorts, and refreshes the total. Chats with
 * members userManager cannot resolve are marked dirty, so checkForDirtyChats loads those users and
 * fetches the chats again. convertToMessages, addDelimiters and checkForSenderTags turn SendBird
 * messages into the display list.
 */
package com.synotia.lemon.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sendbird.android.BaseMessage
import com.sendbird.android.FileMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.User
import com.sendbird.android.UserMessage
import com.synotia.lemon.network.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import timber.log.Timber

class ChatViewModel(
    private val chatRepository: ChatRepository,
    private val networkManager: NetworkManager,
    private val userManager: UserManager
) : ViewModel() {

    val activeChats: MutableLiveData<List<ActiveChat>> by lazy(ChatViewModelActiveChatsClosure2)
    /**
     * Keyed by channel url; toChat adds the entry, so a chat's LiveData exists once the chat is
     * built.
     */
    val messages: MutableMap<String, MutableLiveData<List<Message>>> = mutableMapOf()
    val totalUnreadMessageCount = MutableLiveData<Int?>()

    private val listener = object : ChatRepository.ChannelListener {
        override fun messageReceived(channel: GroupChannel, message: BaseMessage) {
            // Messages are refetched only while that channel's list has observers; the unread
            // total is refreshed either way.
            if (messages[channel.url]?.hasObservers() == true) fetchMessages(toChat(channel))
            updateUnreadMessageCount()
        }

        override fun channelChanged(channel: GroupChannel) {
            postWithChat(channel, ChatViewModelListenerChannelChangedInlinedSortedByDescendingClosure1x1())
        }

        override fun userJoined(channel: GroupChannel, user: User, isNewChannel: Boolean) {
            postWithChat(channel, ChatViewModelListenerUserJoinedInlinedSortedByDescendingClosure1x1())
        }

        override fun userLeft(channel: GroupChannel, user: User) {
            // If the current user left, the chat is removed; if someone else left, it is rebuilt
            // with the remaining members.
            if (user.userId == chatRepository.me.userId) {
                val chats = activeChats.value?.filter { chat -> chat.chatId != channel.url } ?: emptyList()
                activeChats.postValue(chats.sortedWith(ChatViewModelListenerUserLeftInlinedSortedByDescendingClosure1x1()))
            } else {
                postWithChat(channel, ChatViewModelListenerUserLeftInlinedSortedByDescendingClosure1x1())
            }
            updateUnreadMessageCount()
        }

        override fun updateChannels(channels: List<GroupChannel>) {
            // Feeds pushed channels to the handler that fetchChats uses, called directly with null
            // as the second argument.
            ChatViewModelFetchChatsClosure(false, this@ChatViewModel)(channels, null)
            updateUnreadMessageCount()
        }
    }

    init {
        chatRepository.addChannelListener(listener)
    }

    override fun onCleared() {
        chatRepository.removeChannelListener(listener)
    }

    private fun postWithChat(channel: GroupChannel, comparator: Comparator<ActiveChat>) {
        val chat = toChat(channel)
        // A chat with unresolved members starts a user load but is still posted now, with its
        // missing names shown as "? ?".
        if (chat.isDirty) checkForDirtyChats(listOf(chat))
        // Removing the old entry with the same chatId before appending keeps one entry per chat:
        // [A, B] with B changed becomes [A, B'], then sorted.
        val chats = activeChats.value?.filter { it.chatId != chat.chatId } ?: emptyList()
        activeChats.postValue((chats + chat).sortedWith(comparator))
        updateUnreadMessageCount()
    }

    private fun updateUnreadMessageCount() {
        chatRepository.getTotalUnreadMessages { total, _ -> totalUnreadMessageCount.postValue(total) }
    }

    fun chatAvailable(): Boolean = chatRepository.available

    fun fetchChats() {
        chatRepository.getChats(ChatViewModelFetchChatsClosure(false, this))
    }

    fun checkForDirtyChats(chats: List<ActiveChat>) {
        // Ids of the members of dirty chats, without repeats: two dirty chats sharing a member
        // yield that id once.
        val unknownIds = chats.filter { it.isDirty }.flatMap { chat -> chat.userIds.map { getLemonUserId(it) } }.distinct()
        if (unknownIds.isEmpty()) return
        GlobalScope.launch(Dispatchers.Main) {
            // getChats waits for this suspend call, so the rebuilt chats can resolve the loaded
            // users.
            userManager.getUsersForIds(unknownIds)
            chatRepository.getChats(ChatViewModelFetchChatsClosure(true, this@ChatViewModel))
        }
    }

    fun toChat(channel: GroupChannel): ActiveChat {
        // The current user is left out, so a two-member channel yields one id, the form that
        // findOneToOneChatWithUser matches.
        val userIds = channel.members.map { it.userId }.filter { it != chatRepository.me.userId }.toMutableList()
        val users = userIds.map { userManager.getUser(getLemonUserId(it)) }
        val lastMessage = channel.lastMessage
        messages.getOrPut(channel.url) { MutableLiveData() }
        // The avatar is set only when exactly one other member resolves, and is empty otherwise;
        // only a text last message fills message.
        return ActiveChat(
            channel = channel,
            userIds = userIds,
            chatId = channel.url,
            chatName = users.joinToString { displayName(it) },
            userAvatarUrl = users.singleOrNull()?.avatarUrl ?: "",
            activeDate = lastMessage?.let { toLocalDateTime(it.createdAt) },
            message = (lastMessage as? UserMessage)?.message,
            unreadMessageCount = channel.unreadMessageCount,
            isDirty = users.contains(null)
        )
    }

    fun markAsRead(chat: ActiveChat) {
        chatRepository.markChannelAsRead(chat.channel)
        updateUnreadMessageCount()
    }

    /**
     * The member list must equal just that user's chat id, so group chats containing the user
     * don't match; the result is null before chats load.
     */
    fun findOneToOneChatWithUser(userId: Int): ActiveChat? =
        activeChats.value?.firstOrNull { it.userIds == listOf(chatRepository.getChatId(userId)) }

    fun createChat(otherId: Int, name: String, callback: (Exception?) -> Unit) {
        chatRepository.createChat(otherId, name, ChatViewModelCreateChatClosure(callback, this))
    }

    fun leaveChat(channel: GroupChannel) {
        chatRepository.leaveChat(channel)
    }

    fun inviteToChat(chat: ActiveChat, userId: Int) {
        chatRepository.inviteToChat(chat, userId)
    }

    fun searchUser(query: String, callback: (List<com.synotia.lemon.persistence.User>) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            callback(userManager.searchForUser(query))
        }
    }

    fun getLemonUserId(userId: String): Int = userManager.getLemonUserId(userId)

    fun fetchMessages(chat: ActiveChat) {
        chatRepository.getMessages(chat, ChatViewModelFetchMessagesClosure(chat, this))
    }

    fun fetchMessagesBefore(chat: ActiveChat) {
        // Delimiters are skipped because they copy a day's first createdAt and carry a made-up id;
        // with no loaded messages, nothing is fetched.
        val oldest = messages[chat.chatId]?.value?.filter { it.type != MessageType.DELIMITER }?.minByOrNull { it.createdAt } ?: return
        chatRepository.getMessagesBefore(chat.channel, oldest.id, ChatViewModelFetchMessagesClosure(chat, this))
    }

    fun sendMessage(chat: ActiveChat, text: String, callback: (Exception?) -> Unit) {
        chatRepository.sendMessage(chat, text, ChatViewModelSendMessageClosure(callback, this, chat))
    }

    fun sendChatImage(chat: ActiveChat, filename: String, displayFilename: String, width: Int, height: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // The upload runs on IO; a failed upload or a missing imagePath is logged and no
            // message is sent.
            val url = withContext(Dispatchers.IO) { networkManager.uploadChatImage(filename)?.imagePath }
            if (url == null) {
                Timber.e("----- uploading $filename failed")
                return@launch
            }
            chatRepository.sendFileMessage(chat, url, displayFilename, width, height, ChatViewModelSendChatImageClosure1x1x1(this@ChatViewModel, chat))
        }
    }

    fun convertToMessages(msgs: List<BaseMessage>, groupChat: Boolean): List<Message> =
        msgs.sortedWith(ChatViewModelConvertToMessagesInlinedSortedByClosure()).mapNotNull { message ->
            val fromMe = message.sender.userId == chatRepository.me.userId
            // Sender names are looked up only for group chats; other chats get an empty name, and
            // messages that are neither text nor file are dropped below.
            val senderDisplay = if (groupChat) displayName(userManager.getUser(getLemonUserId(message.sender.userId))) else ""
            val createdAt = toLocalDateTime(message.createdAt)
            when (message) {
                is UserMessage -> Message(message.messageId, message.sender, senderDisplay,
                    if (fromMe) MessageType.FROM_ME else MessageType.FROM_OTHER, message.message, null, createdAt)
                is FileMessage -> Message(message.messageId, message.sender, senderDisplay,
                    if (fromMe) MessageType.PHOTO_FROM_ME else MessageType.PHOTO_FROM_OTHER, "", message.url, createdAt)
                else -> null
            }
        }

    /**
     * Example: Mon 10:00, Mon 11:00, Tue 09:00 give [Mon marker, m1, m2, Tue marker, m3]; each
     * marker copies its day's first message, with the negated epoch day as its id.
     */
    fun addDelimiters(msgs: List<Message>): List<Message> =
        msgs.sortedBy { it.createdAt }.groupBy { it.createdAt.toLocalDate() }.flatMap { (day, dayMessages) ->
            listOf(dayMessages.first().copy(id = -day.toEpochDay(), type = MessageType.DELIMITER, message = "", url = null)) + dayMessages
        }

    fun checkForSenderTags(msgs: List<Message>) {
        var previous: Message? = null
        msgs.sortedBy { it.createdAt }.forEach { message ->
            message.showSender = message.isFromOther() && previous?.sender?.userId != message.sender.userId
            previous = message
        }
    }

    private fun displayName(user: com.synotia.lemon.persistence.User?) = "${user?.firstName ?: '?'} ${user?.lastName ?: '?'}"

    /**
     * Uses the device's current zone, so the day boundaries in addDelimiters follow it.
     */
    private fun toLocalDateTime(millis: Long) = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
}
