/*
 * Wraps the SendBird chat SDK for the app. login connects using an id built from the account id,
 * registers one channel handler and loads the user's non-empty group channels into a cached list.
 * Only then does it mark the repository available and run the caller's callback. The handler
 * passes received messages and membership changes to every registered ChannelListener and keeps
 * the cached channel list current on joins and leaves. The remaining methods query, create,
 * invite, leave and send through SDK callbacks, logging failures through onError. me is assigned
 * only inside login's connect callback, so fetchAllChannels and the join handling need a
 * successful login first.
 */
package com.synotia.lemon.chat

import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.user.UserDataProvider
import com.sendbird.android.AdminMessage
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.BaseMessageParams
import com.sendbird.android.FileMessage
import com.sendbird.android.FileMessageParams
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.sendbird.android.User
import com.sendbird.android.UserMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ChatRepository(val userDataProvider: UserDataProvider, private val backendConfig: BackendConfig) {

    /**
     * Assigned only when connect returns a user; reading it before then throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var me: User

    /**
     * Replaced with a new list on every add or remove instead of being mutated, so the handler
     * loops always iterate a fixed list.
     */
    private var listeners: List<ChannelListener> = listOf()

    /**
     * Set wholesale by fetchAllChannels and then adjusted by onUserJoined and onUserLeft; a
     * listener receives it when it registers.
     */
    var channels: List<GroupChannel> = listOf()
    /**
     * Becomes true only after connect and the channel fetch both succeed; nothing in this class
     * sets it back to false.
     */
    var available = false

    /**
     * Goes false on a connect error or after a successful fetch; it stays true if the fetch fails,
     * connect returns no user, or an exception is caught.
     */
    var initializing = true

    /**
     * The callback runs only on full success; on connect or fetch failure it is never invoked, so
     * callers cannot rely on it to finish waiting.
     */
    fun login(callback: () -> Unit) {
        initializing = true
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // For example, with systemUserName "sys" and account id 42 the SendBird user id is
                // "sys_42".
                val user = getChatId(userDataProvider.getAccountId())
                Timber.d("----- logging in $user ...")
                SendBird.connect(user,
                        { user, e ->
                            if (e != null) {
                                initializing = false
                                onError(e, "connect")
                                return@connect
                            }
                            // If connect reports neither an error nor a user, nothing further
                            // happens and initializing stays true.
                            if (user != null) {
                                Timber.d("----- logged in: ${user?.userId}")
                                me = user
                                // The handler is registered before the fetch, so join and leave
                                // events can already change channels before fetchAllChannels
                                // overwrites it.
                                registerChannelHandler()
                                fetchAllChannels {
                                    available = true
                                    initializing = false
                                    callback()
                                }
                            }
                        }
                )

                // This request is made right after connect is started rather than inside its
                // callback; the true argument is SendBird's auto-accept setting for channel
                // invitations.
                SendBird.setChannelInvitationPreference(true) { e ->
                    if (e != null) onError(e, "invitation")
                    Timber.d("----- invitation???")
                }
            } catch (ex: Exception) {
                Timber.w(ex, "Error initializing chat")
            }
        }
    }

    /**
     * Sums unread counts over the first page of the user's channels, counting only those whose
     * last message is a user, file or admin message. For example, channels with 3 and 2 unread
     * user messages plus one with no last message and 5 unread give 5. On error channels is null,
     * so the callback gets 0 together with the exception.
     */
    fun getTotalUnreadMessages(callback: (Int, Exception?) -> Unit) {
        val query = GroupChannel.createMyGroupChannelListQuery()
        query.next { channels, e ->
            var total = 0
            channels?.forEach {
                if (it.lastMessage is UserMessage || it.lastMessage is FileMessage || it.lastMessage is AdminMessage) {
                    total += it.unreadMessageCount
                }
            }
            callback(total, e)
        }
    }

    /**
     * The current cache is sent right away. A listener added before login finishes sees an empty
     * or partial list, because fetchAllChannels does not call updateChannels.
     */
    fun addChannelListener(listener: ChannelListener) {
        listeners = listeners.plus(listener)
        listener.updateChannels(channels)
        Timber.d("----- listeners: ${listeners.size}, channels: ${channels.size}")
    }

    fun removeChannelListener(listener: ChannelListener) {
        // minus drops only the first equal occurrence, so a listener added twice stays registered
        // once.
        listeners = listeners.minus(listener)
    }

    fun markChannelAsRead(channel: GroupChannel) {
        Timber.d("----- mark as read: $channel")
        channel.markAsRead()
    }

    /**
     * The list holds the current user's id and the other user's id; true is the isDistinct flag,
     * so SendBird may return an existing channel with the same members instead of a new one.
     */
    fun createChat(otherId: Int, altChatName: String, callback: (GroupChannel?, Exception?) -> Unit) {
        Timber.d("----- creating chat, altName: $altChatName")
        val ids = listOf(getChatId(userDataProvider.getAccountId()), getChatId(otherId))

        GroupChannel.createChannelWithUserIds(ids, true, altChatName, null, null, null) { channel, e ->
            if (e != null) {
                onError(e, "create channel")
                callback(null, e)
                return@createChannelWithUserIds
            }
            Timber.d("----- channel created: ${channel.url}")
            callback(channel, null)
        }
    }

    fun inviteToChat(chat: ActiveChat, otherId: Int) {
        Timber.d("----- inviteToChat: $otherId , ${getChatId(otherId)}, chat: ${chat.channel}")
        // Failures are only logged; the caller gets no result.
        chat.channel.inviteWithUserIds(listOf(getChatId(otherId))) { e ->
            Timber.d("----- invited.")
            if (e != null) onError(e, "inviteToChat")
        }
    }

    fun leaveChat(channel: GroupChannel) {
        Timber.d("----- leaving channel ${channel.url}")
        // Behaves the same as leaveChannel apart from the log text.
        channel.leave { e ->
            if (e != null) onError(e, "leave")
        }
    }

    fun leaveChannel(channel: GroupChannel) {
        Timber.d("----- leaving chat $channel")
        channel.leave() { e ->
            if (e != null) onError(e, "leave")
        }
    }

    /**
     * Fetches the channel again by chat.chatId, so chatId must be a channel URL that getChannel
     * accepts. The callback gets null on success or the first exception met.
     */
    fun sendMessage(chat: ActiveChat, message: String, callback: (Exception?) -> Unit) {
        Timber.d("----- sending: $message")

        GroupChannel.getChannel(chat.chatId) { channel, e ->
            if (e != null) {
                onError(e, "get channel send")
                callback(e)
                return@getChannel
            }

            channel.sendUserMessage(message) { userMessage, e ->
                if (e != null) {
                    onError(e, "send message")
                    callback(e)
                    return@sendUserMessage
                }

                Timber.d("----- message sent.")
                callback(null)
            }
        }
    }

    fun sendFileMessage(chat: ActiveChat,  url: String, displayFilename: String, width: Int,  height: Int, callback: (Exception?) -> Unit) {
        Timber.d("----- sending file: $url , filename: $displayFilename")

        GroupChannel.getChannel(chat.chatId) { channel, e ->
            if (e != null) {
                onError(e, "get channel sendFile")
                callback(e)
                return@getChannel
            }
            val params = FileMessageParams()
                    .setFileUrl(url)
                    .setFileName(displayFilename)
                    .setMimeType("image/jpeg")
            // For example, width 640 and height 480 produce {"width":640,"height":480} in the
            // message's data field. The MIME type is always image/jpeg, whatever the file is.
            val size = String.format("{\"width\":%d,\"height\":%d}", width, height)
            channel.sendFileMessage(params
                    .setData(size)
                    .setPushNotificationDeliveryOption(BaseMessageParams.PushNotificationDeliveryOption.DEFAULT)
            ) { userMessage, e ->
                if (e != null) {
                    onError(e, "send message")
                    callback(e)
                    return@sendFileMessage
                }

                Timber.d("----- message sent.")
                callback(null)
            }
        }
    }


    fun getChats(callback: (List<GroupChannel>, Exception?) -> Unit) {
        val query = GroupChannel.createMyGroupChannelListQuery()
        // Channels with no messages are excluded, and only the first page returned by next is
        // delivered.
        query.setIncludeEmpty(false)
        query.next { list, e ->
            if (e != null) {
                onError(e, "get chats")
                callback(listOf(), e)

            } else {
                Timber.d("----- getChats: $list")
                callback(list, e)

            }
        }
    }

    /**
     * If getChannel fails, the error is only logged and the callback is never called.
     */
    fun getMessages(chat: ActiveChat, callback: (List<BaseMessage>, Exception?) -> Unit) {
        GroupChannel.getChannel(chat.chatId) { channel, e ->
            if (e != null) {
                onError(e, "get channel messages")
                return@getChannel
            }
            val previousMessageListQuery = channel.createPreviousMessageListQuery()
            // Loads up to MAX_MESSAGES earlier messages; true asks for reversed order, newest
            // first.
            previousMessageListQuery.load(MAX_MESSAGES, true/*reversed*/) { list, e ->
                if (e != null) {
                    onError(e, "get messages")
                    callback(listOf(), e)
                    return@load
                }

                Timber.d("----- getMessages")
                list.forEach {
                    when (it) {
                        is UserMessage -> Timber.d("----- message ${it.sender.userId}, ${it.message}")
                        is FileMessage -> Timber.d("----- file ${it.sender.userId}, ${it.url}")
                    }
                }
                callback(list, e)
            }
        }
    }

    /**
     * Same query as the ActiveChat overload, without fetching the channel first.
     */
    fun getMessages(channel: GroupChannel, callback: (List<BaseMessage>, Exception?) -> Unit) {
        val previousMessageListQuery = channel.createPreviousMessageListQuery()
        previousMessageListQuery.load(MAX_MESSAGES, true/*reversed*/) { list, e ->
            if (e != null) {
                onError(e, "get messages")
                callback(listOf(), e)
                return@load
            }

            Timber.d("----- getMessages")
            list.forEach {
                when (it) {
                    is UserMessage -> Timber.d("----- message ${it.sender.userId}, ${it.message}")
                    is FileMessage -> Timber.d("----- file ${it.sender.userId}, ${it.url}")
                }
            }
            callback(list, e)
        }
    }

    fun getMessagesBefore(channel: GroupChannel, messageId: Long, callback: (List<BaseMessage>, Exception?) -> Unit) {
        // Returns up to MAX_MESSAGES messages older than messageId (false excludes that message),
        // newest first, of all types. On error the callback is not called.
        channel.getPreviousMessagesById(messageId, false, MAX_MESSAGES, true, BaseChannel.MessageTypeFilter.ALL, "") { list, e ->
            if (e != null) {
                onError(e, "getMessagesBefore")
                return@getPreviousMessagesById
            }

            Timber.d("----- getMessagesBefore")
            list.forEach {
                when (it) {
                    is UserMessage -> Timber.d("----- message ${it.sender.userId}, ${it.message}")
                    is FileMessage -> Timber.d("----- file ${it.sender.userId}, ${it.url}")
                }
            }
            callback(list, e)
        }
    }

    /**
     * Any channel whose only member is the current user is left and kept out of the cache. For
     * example, members [me] is left, while [me, other] is kept. On error, channels and the
     * callback are both left untouched.
     */
    private fun fetchAllChannels(callback: () -> Unit)  {
        val query = GroupChannel.createMyGroupChannelListQuery()
        query.setIncludeEmpty(false)
        query.next { list, e ->
            if (e != null) {
                onError(e, "fetch all channels")
            } else {
                Timber.d("----- fetchAllChannels")

                var fetched: List<GroupChannel> = listOf()
                list.forEach {
                    Timber.d("-----  ${it.url}")
                    if (it.members.size == 1 && it.members.first().userId == me.userId) {
                        Timber.d("----- I'm the last one in this channel!")
                        leaveChannel(it)
                    }
                    else {
                        fetched = fetched.plus(it)
                    }
                }
                channels = fetched
                callback()
            }
        }
    }

    private fun registerChannelHandler() {
        SendBird.addChannelHandler(HANDLER_ID, object : SendBird.ChannelHandler() {
            override fun onMessageReceived(baseChannel: BaseChannel, baseMessage: BaseMessage) {
                if (baseChannel is GroupChannel) {
                    // Admin messages and other message types are dropped here and never reach
                    // listeners.
                    if (baseMessage is UserMessage || baseMessage is FileMessage) {
                        if (baseMessage is UserMessage) {
                            Timber.d("----- onMessageReceived: channel: ${baseChannel.members}, message: ${baseMessage.message}")
                        } else if (baseMessage is FileMessage) {
                            Timber.d("----- onMessageReceived: channel: ${baseChannel.members}, url: ${baseMessage.url}")
                        }
                        listeners.forEach {
                            it.messageReceived(baseChannel, baseMessage)
                        }
                    }
                }
            }

            override fun onChannelChanged(baseChannel: BaseChannel) {
                if (baseChannel is GroupChannel) {
                    Timber.d("----- onChannelChanged: channel: ${baseChannel.members}")
                    listeners.forEach {
                        it.channelChanged(baseChannel)
                    }
                }
            }

            override fun onUserJoined(openChannel: GroupChannel?, user: User?) {
                Timber.d("----- onUserJoined: channel: ${openChannel?.members}, user: ${user?.userId}")
                if (openChannel != null && user != null) {
                    // Skips channels with at most two members and no messages yet, such as a newly
                    // created one-to-one chat. Such a channel is neither cached nor reported to
                    // listeners.
                    if (openChannel.memberCount <= 2 && openChannel.lastMessage == null) {
                        Timber.d("----- no last message, skipping")
                        return
                    }

                    // Matching by url keeps an already cached channel from being added twice;
                    // newChannel tells listeners whether it was just added.
                    val oldChannel = channels.firstOrNull { existingChannel -> existingChannel.url == openChannel.url }
                    val newChannel = oldChannel == null
                    Timber.d("----- channel is new: $newChannel")
                    if (newChannel) {
                        channels = channels.plus(openChannel)
                    }

                    listeners.forEach {
                        it.userJoined(openChannel, user, newChannel)
                    }
                }
            }

            override fun onUserLeft(openChannel: GroupChannel?, user: User?) {
                Timber.d("----- onUserLeft: channel: ${openChannel?.members}, user: ${user?.userId}")
                if (openChannel != null && user != null) {
                    // Runs for any member leaving, not only the current user. It removes the first
                    // cached element equal to openChannel, unlike onUserJoined, which matches by
                    // url.
                    channels = channels.minus(openChannel)

                    listeners.forEach {
                        it.userLeft(openChannel, user)
                    }
                }
            }
        })
    }

    fun getChatId(id: Int): String {
        // Produces the prefix, an underscore and the id, e.g. "sys_7" for 7; login, createChat and
        // inviteToChat all build SendBird user ids this way.
        return "${backendConfig.systemUserName}_${id}"
    }

    private fun onError(ex: Exception, msg: String? = null) {
        // With no msg it logs "failed."; the exception is then logged separately with its stack
        // trace.
        Timber.e("----- ${msg ?: "failed."}")
        Timber.e(ex)
    }

    interface ChannelListener {
        fun messageReceived(channel: GroupChannel, message: BaseMessage)
        fun channelChanged(channel: GroupChannel)
        fun userJoined(channel: GroupChannel, user: User, isNewChannel: Boolean)
        fun userLeft(channel: GroupChannel, user: User)
        /**
         * Called only from addChannelListener, once per registration, with the cache as it stands
         * then.
         */
        fun updateChannels(channels: List<GroupChannel>)
    }

    companion object {

        /**
         * Fixed id under which registerChannelHandler adds its handler on each login.
         */
        const val HANDLER_ID = "channel_id"
        /**
         * Page size for every message history query in this class.
         */
        const val MAX_MESSAGES: Int = 100

    }
}
