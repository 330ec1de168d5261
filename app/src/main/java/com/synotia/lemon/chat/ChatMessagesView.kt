/*
 * Drives a chat screen: a header with the chat name, a message list, a text field and buttons for
 * sending text and photos. onCreate must run first, since every other method reads the lateinit
 * views, the model and the adapter it sets up. update(activeChat) moves the single observer onto
 * that chat's LiveData in model.messages and asks the model to fetch. Each delivered list replaces
 * the adapter's items and marks the chat read. Outgoing text and image data go through the model.
 * The isLoadMore flag, set by loadMore, keeps the next list from scrolling to the bottom.
 */
package com.synotia.lemon.chat

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.profile.FullScreenImageActivity
import com.synotia.lemon.profile.PictureActivity
import com.synotia.lemon.util.hideKeyboard
import com.synotia.lemon.web.createWebViewActivityIntent
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import timber.log.Timber

/**
 * context is cast to PictureActivity when a photo option is picked, so it must be one for that
 * path to work.
 */
class ChatMessagesView(var context: Activity, var dateFormatter: DateFormatter) {
    lateinit var fragment: Fragment
    lateinit var parent: ViewGroup
    lateinit var model: ChatViewModel

    /**
     * Stays uninitialized until the first update; isInitialized checks on it tell a first chat
     * apart from a switch, and getAllUserIdsOfChats returns null before then.
     */
    internal lateinit var currentChat: ActiveChat

    private lateinit var headerTxt: TextView
    private lateinit var messagesRcl: RecyclerView
    private lateinit var messageEdt: EditText
    private lateinit var sendBtn: Button
    private lateinit var addPhoto: ImageView
    private lateinit var chatSearchDialog: ChatSearchDialog

    /**
     * One-shot flag: loadMore sets it and the next updateMessages clears it instead of scrolling.
     */
    private var isLoadMore: Boolean = false

    private lateinit var messageAdapter: MessagesAdapter

    /**
     * parent must be a ViewGroup, or the cast throws ClassCastException.
     */
    fun onCreate(fragment: Fragment, parent: View, model: ChatViewModel) {
        this.fragment = fragment
        this.parent = parent as ViewGroup
        this.model = model

        headerTxt = parent.findViewById<TextView>(R.id.frgChatMessagesChatName)
        messageEdt = parent.findViewById<EditText>(R.id.frgChatMessagesEdt)
        messagesRcl = parent.findViewById<RecyclerView>(R.id.frgChatMessagesRecycler)

        sendBtn = parent.findViewById<Button>(R.id.frgChatMessagesSendBtn)
        sendBtn.setOnClickListener {
            onSend()
        }
        // Both buttons stay disabled until update supplies a chat, because onSend and onSendImage
        // read currentChat, which would throw UninitializedPropertyAccessException before then.
        sendBtn.isEnabled = false

        addPhoto = parent.findViewById<ImageView>(R.id.frgChatAddPhoto)
        addPhoto.setOnClickListener {
            acquireImage()
        }
        addPhoto.isEnabled = false

        chatSearchDialog = ChatSearchDialog(context, model)

        val addBtn = parent.findViewById<ImageButton>(R.id.frgChatMessagesAddBtn)
        addBtn.setOnClickListener {
            // toSet drops duplicate ids; before any chat is active the list is null and the button
            // does nothing.
            val userIds = getAllUserIdsOfChats()?.toSet()
            if (userIds != null) {
                chatSearchDialog.show(
                    R.layout.dialog_chat_search,
                    userIds,
                    ChatMessagesViewOnCreateClosure3x1x1(model, this)
                )
            }
        }

        // The adapter is created here, so updateMessages cannot run before onCreate has finished.
        setupMessagesRecycler()
    }

    fun onPause() {
        chatSearchDialog.hide()
    }

    fun update(activeChat: ActiveChat) {
        sendBtn.isEnabled = true
        addPhoto.isEnabled = true

        Timber.d("----- updating: activeChat: ${activeChat.chatName}, ${activeChat.chatId}")
        // On a chat switch the observer is detached from the old chat's LiveData, or its
        // deliveries would keep overwriting the list; the list is emptied so old messages do not
        // show while the new ones load.
        if (::currentChat.isInitialized) {
            Timber.d("----- removing old observer")
            model.messages[currentChat.chatId]?.removeObserver(observer)
            updateMessages(listOf())
        }
        currentChat = activeChat
        headerTxt.text = activeChat.chatName
        Timber.d("----- observing ${currentChat.chatId} --> ${model.messages[currentChat.chatId]}")
        // Observing with the fragment as lifecycle owner delivers lists only while the fragment is
        // started and detaches the observer when it is destroyed; if the map has no entry for this
        // chat nothing is observed, but the fetch still runs.
        model.messages[currentChat.chatId]?.observe(fragment, observer)
        model.fetchMessages(currentChat)
    }

    /**
     * Resets the ui
     */
    fun clear() {
        // The observer and currentChat are left as they are, so a later delivery for the current
        // chat fills the list again.
        updateMessages(listOf())
        messageEdt.clearFocus()
        headerTxt.text = ""
        sendBtn.isEnabled = false
        addPhoto.isEnabled = false
    }

    private fun acquireImage() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(builder.context.getString(R.string.dialog_picture_title))
        val options = arrayOf<CharSequence>(
            builder.context.getString(R.string.dialog_picture_take_picture),
            builder.context.getString(R.string.dialog_picture_chose_picture)
        )
        // Item index 0 is the camera option and 1 the gallery option, matching the order of
        // options.
        builder.setItems(options) { _, index ->
            when {
                index == 0 -> (context as PictureActivity).takePhoto(
                    false,
                    ChatMessagesViewAcquireImageClosure1x1x1(this)
                )
                index == 1 -> (context as PictureActivity).chooseFromGallery(
                    ChatMessagesViewAcquireImageClosure1x1x2(
                        this
                    )
                )
            }
        }
        // The negative button only logs; the dialog dismisses itself.
        builder.setNegativeButton(R.string.dialog_picture_abort) {
                _, _ -> Timber.d("cancel")
        }

        val alertDialog = builder.create()
        // Dialog buttons exist only once the dialog is shown, so the caps setting is applied in
        // the show listener; no positive button is set, so that lookup gives null and the safe
        // call skips it.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isAllCaps = alertDialog.context.resources.getBoolean(
                R.bool.buttonsAllCaps)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isAllCaps = alertDialog.context.resources.getBoolean(
                R.bool.buttonsAllCaps)
        }
        alertDialog.show()
    }

    internal fun onSendImage(filename: String, image: Bitmap, displayFilename: String) {
        // Only the bitmap's width and height reach the model; the image itself is passed by
        // filename.
        model.sendChatImage(currentChat, filename, displayFilename, image.width, image.height)
    }

    private fun onSend() {
        Timber.d("----- onSend")
        val message = messageEdt.text.toString()
        // Only a fully empty field is ignored; text of spaces alone is still sent.
        if (message.isEmpty()) {
            return
        }

        hideKeyboard()

        // On failure the text stays in the field so it can be sent again and an error popup is
        // shown inside the R.id.root frame; on success the field is cleared.
        model.sendMessage(currentChat, message) { exception ->
            val root = parent.findViewById<FrameLayout>(R.id.root)
            if (exception != null) {
                Timber.d("----- sending failed")
                PopupDialog.Builder(context, root as ViewGroup)
                    .title("Fehler")
                    .body("Das ging leider schief, probieren Sie es bitte später erneut.")
                    .primaryButton("OK", ChatMessagesViewOnSendClosure1x1)
                    .show()
            } else {
                messageEdt.setText("")
            }
        }
    }

    private fun updateMessages(messages: List<Message>) {
        Timber.d("----- updateMessages: ${messages.size}")
        messageAdapter.items = messages
        messageAdapter.notifyDataSetChanged()
        // Example: loadMore sets the flag, the next delivery of 50 items leaves the scroll
        // position alone and clears the flag, and the delivery after that scrolls to position 49.
        if (isLoadMore) {
            isLoadMore = false
        } else {
            scrollToBottom()
        }
    }

    /**
     * Observes new messages
     */
    private val observer = Observer<List<Message>?> { messages ->
        Timber.d("----- observe: new messages: ${messages?.size}")
        updateMessages(messages!!)
        // Runs on every delivery, including older pages fetched by loadMore.
        model.markAsRead(currentChat)
    }

    private fun getAllUserIdsOfChats(): List<Int>? {
        if (!::currentChat.isInitialized) {
            return null
        }
        val activeUserIds = currentChat.userIds

        // Each user id of the current chat is mapped through model.getLemonUserId, one result per
        // id and in the same order.
        val otherIds = activeUserIds.map { userId ->
            model.getLemonUserId(userId)
        }

        Timber.d("----- userIds: $otherIds")

        return otherIds
    }

    private fun setupMessagesRecycler() {
        val layoutManager = LinearLayoutManager(context)
        // stackFromEnd fills the list from the bottom, so a short chat sits just above the input
        // field.
        layoutManager.stackFromEnd = true
        val scrollListener =
            ChatMessagesViewSetupMessagesRecyclerScrollListenerClosure(
                layoutManager,
                this
            )
        messagesRcl.addOnScrollListener(scrollListener)
        messagesRcl.layoutManager = layoutManager

        messageAdapter = MessagesAdapter(listOf())
        messagesRcl.adapter = messageAdapter
    }

    internal fun loadMore(page: Int) {
        Timber.d("----- loadMore: $page")
        isLoadMore = true
        model.fetchMessagesBefore(currentChat)
    }

    private fun scrollToBottom() {
        Timber.d("----- scrollToBottom")
        // The last index is itemCount - 1; with 10 messages this scrolls to position 9.
        messagesRcl.scrollToPosition(messageAdapter.itemCount - 1)
    }

    private fun hideKeyboard() {
        // currentFocus is null when nothing has focus or the fragment has no activity; that value
        // is passed on unchanged.
        val view = fragment.activity?.currentFocus
        context.hideKeyboard(view)
    }

    inner class MessagesAdapter(var items: List<Message>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        init {
            // Stable ids come from message ids, so ids must be unique across the list, delimiter
            // items included; they let RecyclerView match views to items across
            // notifyDataSetChanged.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            return items[position].id
        }

        override fun getItemViewType(position: Int): Int {
            // The view type is the MessageType's int value, and onCreateViewHolder maps it back
            // with fromInt.
            return items[position].type.value
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            // Each of the five handled types gets its own layout; any other value throws.
            return when (MessageType.fromInt(type)) {
                MessageType.FROM_ME -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_chat_message_right, parent, false)
                    MessageRightViewHolder(view)
                }
                MessageType.FROM_OTHER -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_chat_message_left, parent, false)
                    MessageLeftViewHolder(view)
                }
                MessageType.PHOTO_FROM_ME -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_chat_photo_right, parent, false)
                    PhotoMessageRightViewHolder(view)
                }
                MessageType.PHOTO_FROM_OTHER -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_chat_photo_left, parent, false)
                    PhotoMessageLeftViewHolder(view)
                }
                MessageType.DELIMITER -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_chat_delimeter, parent, false)
                    MessageDividerViewHolder(view)
                }
                else -> throw IllegalStateException("can not happen")
            }
        }

        override fun getItemCount() = items.size

        /**
         * Every holder created above extends MessageViewHolder, so the cast holds.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as MessageViewHolder).bind(items[pos])
        }
    }

    abstract class MessageViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        abstract fun bind(message: Message)
    }

    private fun applyLinkMovementMethod(textView: TextView) {
        // Web URLs in the text become links; a click opens the in-app web view activity, and
        // returning true marks the click handled so the default handler does not open it too.
        val linkMovementMethod = BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, textView)
        linkMovementMethod.setOnLinkClickListener { _, url ->
            textView.context.startActivity(createWebViewActivityIntent(textView.context, url))
            true
        }
    }

    inner class MessageLeftViewHolder(view: View) : MessageViewHolder(view) {
        private val messageTxt: TextView = view.findViewById(R.id.itemChatMessage)
        private val senderTxt: TextView = view.findViewById(R.id.itemChatSender)

        override fun bind(message: Message) {
            messageTxt.text = message.message
            applyLinkMovementMethod(messageTxt)
            senderTxt.text = message.senderDisplay
            // GONE removes the sender line and its space, so consecutive messages can hide
            // repeated names.
            senderTxt.visibility = if (message.showSender) View.VISIBLE else View.GONE
        }
    }

    inner class MessageRightViewHolder(view: View) : MessageViewHolder(view) {
        private val messageTxt: TextView = view.findViewById(R.id.itemChatMessage)

        override fun bind(message: Message) {
            messageTxt.text = message.message
            applyLinkMovementMethod(messageTxt)
        }
    }

    inner class MessageDividerViewHolder(view: View) :
        MessageViewHolder(view) {
        private val delimiterTxt: TextView = view.findViewById(R.id.itemChatDate)

        override fun bind(message: Message) {
            // A delimiter item shows only the formatted createdAt date of its message.
            delimiterTxt.text = dateFormatter.format(message.createdAt)
        }
    }

    inner class PhotoMessageRightViewHolder(view: View) : MessageViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.itemChatImage)

        override fun bind(message: Message) {
            // With no URL, no click listener is set and nothing is loaded.
            if (message.url != null) {
                image.setOnClickListener {
                    context.startActivity(
                        FullScreenImageActivity.newIntent(
                            context,
                            message.url!!
                        )
                    )
                    context.overridePendingTransition(R.anim.zoom_in, 0)
                }
                // The list loads a thumbnail next to the full file, e.g. "a/pic.jpg" becomes
                // "a/pic-thumbnail.jpg", while a click opens the full URL in
                // FullScreenImageActivity.
                val thumbnail = message.url!!.substringBeforeLast('.') + "-thumbnail." +
                        message.url!!.substringAfterLast('.')
                GlideApp.with(context).load(thumbnail).into(image)
            }
        }
    }

    inner class PhotoMessageLeftViewHolder(view: View) : MessageViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.itemChatImage)
        private val senderTxt: TextView = view.findViewById(R.id.itemChatSender)

        override fun bind(message: Message) {
            if (message.url != null) {
                image.setOnClickListener {
                    context.startActivity(
                        FullScreenImageActivity.newIntent(
                            context,
                            message.url!!
                        )
                    )
                    context.overridePendingTransition(R.anim.zoom_in, 0)
                }
                // Same thumbnail naming as the right-hand photo holder: "-thumbnail" is inserted
                // before the last dot.
                val thumbnail = message.url!!.substringBeforeLast('.') + "-thumbnail." +
                        message.url!!.substringAfterLast('.')
                GlideApp.with(context).load(thumbnail).into(image)
            }
            senderTxt.text = message.senderDisplay
            // The sender line follows showSender as in MessageLeftViewHolder, and it is set even
            // when there is no URL.
            senderTxt.visibility = if (message.showSender) View.VISIBLE else View.GONE
        }
    }
}
