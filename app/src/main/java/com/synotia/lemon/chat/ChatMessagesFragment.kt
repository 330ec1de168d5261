/*
 * Shows the messages of one chat. The chat id comes from the arguments that argsFor builds.
 * onCreateView inflates the layout and hands it to a ChatMessagesView. onViewCreated then watches
 * the activeChats list of the shared ChatViewModel to find the chat, refresh it, or leave the
 * screen when it disappears. onCreateView must run first, because it sets chatId and messagesView,
 * which the later callbacks use.
 */
package com.synotia.lemon.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.synotia.lemon.R
import com.synotia.lemon.generic.BaseFragment

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class ChatMessagesFragment : BaseFragment() {
    companion object {
        const val KEY_CHAT_ID = "key_chat_id"

        /**
         * onCreateView reads this argument and throws IllegalArgumentException if it is missing.
         */
        fun argsFor(chatId : String): Bundle {
            val args = Bundle()
            args.putString(KEY_CHAT_ID, chatId)
            return args
        }
    }

    lateinit var chatId: String

    val model: ChatViewModel by sharedViewModel()
    /**
     * Assigned on the first non-empty activeChats emission. The code checks isInitialized before
     * reading it.
     */
    lateinit var currentChat: ActiveChat
    lateinit var messagesView: ChatMessagesView

    private val dateFormatter: DateFormatter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_chat_messages, container, false).apply {
                val maybeChatId = arguments?.getString(KEY_CHAT_ID)
                        ?: throw IllegalArgumentException("missing param KEY_CHAT_ID")
                chatId = maybeChatId
                Timber.d("----- chatId: $chatId")

                // activity!! throws if the fragment is not attached to an activity.
                messagesView = ChatMessagesView(activity!!, dateFormatter)
                messagesView.onCreate(this@ChatMessagesFragment, this, model)
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("---- currentChat: ${::currentChat.isInitialized}, activeChats: ${model.activeChats}")
        model.activeChats.observe(this) {
            Timber.d("----- observe: $it")
            val isCurrentChatReady: ActiveChat? = if (::currentChat.isInitialized) currentChat else null
            when {
                // First non-empty list: remember the matching chat and render it.
                isCurrentChatReady == null && it != null && it.isNotEmpty() -> {
                    val entry = it.first { it.chatId == chatId }
                            ?: throw IllegalArgumentException("chat $chatId not found")
                    currentChat = entry
                    Timber.d("----- found chat for $chatId")
                    messagesView.update(currentChat)
                }
                // Any later list that still holds chatId refreshes the view with the newer entry.
                it != null && it.isNotEmpty() && it.any { it.chatId == chatId } -> {
                    val entry = it.find { it.chatId == chatId }
                    Timber.d("----- updating chat? ${entry?.chatId}")
                    entry?.let {
                        messagesView.update(it)
                    }
                }
                // This case is reached only when a non-empty list no longer contains chatId, so
                // the screen pops. A null or empty list matches no case and changes nothing.
                isCurrentChatReady != null && it != null && it.isNotEmpty() -> {
                    val stillExisting = it.find { it.chatId == chatId }
                    if (stillExisting == null) {
                        Timber.d("----- currentChat no longer available")
                        fragmentManager?.popBackStack()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        messagesView.onPause()
    }
}
