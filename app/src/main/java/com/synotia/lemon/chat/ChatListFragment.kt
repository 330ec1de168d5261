/*
 * Shows the user's active chats in a list and, on tablets, a message pane beside it; on phones,
 * choosing a chat opens a separate messages screen instead. The shared ChatViewModel publishes
 * activeChats, and the observer set up in onViewCreated compares each emission with the adapter's
 * items, decides which chat is current and refreshes the pane. The fields currentChat, updated and
 * createdHere carry those decisions from one emission to the next. setupUi runs inside
 * onCreateView, before onViewCreated, because it creates chatSearchDialog and messagesView, which
 * later code uses. onUserSelected either opens an existing one-to-one chat or creates one, and the
 * next emission then selects the newly added chat.
 */
package com.synotia.lemon.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.databinding.FragmentChatBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.persistence.User
import com.synotia.lemon.util.isTablet
import com.synotia.lemon.view.CircleImageView
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ChatListFragment : BaseFragment() {

    companion object {
        const val KEY_CHAT_ID = "key_chat_id"

        /**
         * A null chatId is stored as null, and setupUi then reads it as "", meaning no target
         * chat.
         */
        fun argsFor(chatId: String?): Bundle {
            return Bundle().apply {
                putString(KEY_CHAT_ID, chatId)
            }
        }
    }

    val model: ChatViewModel by sharedViewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView, so view access elsewhere goes through safe
     * calls.
     */
    private var binding: FragmentChatBinding? = null

    /**
     * Initialised only on tablets, so every use is guarded by isTablet(); touching it on a phone
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var messagesView: ChatMessagesView

    private val dateFormatter by inject<DateFormatter>()
    private val lemonNavigator by inject<LemonNavigator>()

    /**
     * Created once per fragment instance with an empty list; the activeChats observer replaces its
     * items.
     */
    private val chatAdapter = ActiveChatAdapter(emptyList())
    private lateinit var chatSearchDialog: ChatSearchDialog

    /**
     * The chat highlighted in the list and shown in the tablet pane; null until the observer or a
     * click picks one.
     */
    private var currentChat: ActiveChat? = null
    /**
     * Becomes true after the first non-empty list is handled, so later emissions keep the
     * selection instead of resetting it to the first chat.
     */
    private var updated: Boolean = false
    /**
     * Set after a successful createChat and cleared by the next emission that takes the
     * non-initial path.
     */
    private var createdHere: Boolean = false

    private lateinit var targetChatId: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentChatBinding.inflate(inflater, container, false).also {
            Timber.d("----- onCreateView, isTablet: ${isTablet()}")
            binding = it
            setupUi(it)
        }.root
    }

    private fun setupUi(binding: FragmentChatBinding) {
        this.chatSearchDialog = ChatSearchDialog(requireActivity(), model)
        // Holds "" when the arguments carry no target chat.
        targetChatId = arguments?.getString(KEY_CHAT_ID) ?: ""
        if (targetChatId.isNotEmpty()) {
            Timber.d("----- targetChatId: $targetChatId")
            // Clearing the arguments means a later setupUi on this same instance finds no target
            // and does not open that chat again.
            arguments?.clear()
        }
        if (isTablet()) {
            binding.frgChatRoot.weightSum = 1.0f
            binding.frgChatMessagesCnt.visibility = View.VISIBLE

            messagesView = ChatMessagesView(
                context = requireActivity(),
                dateFormatter = dateFormatter
            ).also {
                it.onCreate(
                    fragment = this,
                    parent = binding.root,
                    model = model
                )
            }
        } else {
            // On phones a target chat goes straight to the messages screen.
            if (targetChatId.isNotEmpty()) {
                lemonNavigator.navigateToChatMessages(targetChatId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The chat-unavailable notice is informational only; the list and observer are still set
        // up below.
        binding?.root?.also { root ->
            if (!model.chatAvailable()) {
                PopupDialog.Builder(requireContext(), root)
                    .title(getString(R.string.chat_not_available_title))
                    .body(getString(R.string.chat_not_available_body))
                    .show()
            }
        }

        binding?.frgChatAddBtn?.setOnClickListener {
            val onChatSearchResult = ChatListFragmentOnViewCreatedClosure2x1(this)
            chatSearchDialog.show(R.layout.dialog_chat_search, emptySet(), onChatSearchResult)
        }

        setupActiveRecycler()

        model.activeChats.observe(viewLifecycleOwner) { chats ->
            if (currentChat != null) {
                Timber.d("----- currentChat: ${currentChat!!.chatName}, ${currentChat!!.chatId}")
            }

            if (chats == null) {
                return@observe
            }
            // Computed before the items are replaced. For example, if the adapter holds [A, B] and
            // the emission is [A, B, C], then added is [C].
            val added = chats - chatAdapter.items
            Timber.d("----- added chats: $added")

            chatAdapter.items = chats

            // False when there is no current chat; true only when no chat in the new list has the
            // current chat's id.
            val currentChatWasRemoved = currentChat?.let { c ->
                chats.none { it.chatId == currentChat!!.chatId }
            } ?: false
            Timber.d("----- currentChatWasRemoved: $currentChatWasRemoved")

            Timber.d("----- updated: $updated, createdHere: $createdHere")
            // && binds tighter than ||, so this reads (!updated && chats non-empty) ||
            // currentChatWasRemoved.
            if (!updated && chats.isNotEmpty() || currentChatWasRemoved) {
                updated = true

                if (chats.isNotEmpty()) {
                    // The target is looked up only on the first pass, not after a removal; if no
                    // chat has that id, currentChat stays as it was.
                    if (targetChatId.isNotEmpty() && !currentChatWasRemoved) {
                        val foundTargetChat =
                            chats.firstOrNull { it.chatId == targetChatId }
                        Timber.d("----- foundTargetChat: $foundTargetChat")
                        if (foundTargetChat != null) {
                            currentChat = foundTargetChat
                            model.markAsRead(currentChat!!)
                            if (isTablet()) {
                                messagesView.update(currentChat!!)
                            }
                        }
                    } else {
                        // On phones the first chat only becomes current; it is not marked as read
                        // and nothing navigates.
                        currentChat = chats.first()
                        if (isTablet()) {
                            model.markAsRead(currentChat!!)
                            messagesView.update(currentChat!!)
                        }
                    }
                } else {
                    // Reached only when the current chat was removed and the list is now empty.
                    Timber.d("----- current removed")
                    if (isTablet()) {
                        messagesView.clear()
                    }
                }
            } else {
                // Selects the first newly added chat, which is the one created in onUserSelected;
                // the flag is cleared even if added is empty.
                if (createdHere) {
                    createdHere = false
                    binding?.frgChatRecycler?.also { recycler ->
                        added.firstOrNull()?.also {
                            onChatSelected(recycler, it)
                        }
                    }
                } else {
                    currentChat?.also { current ->
                        currentChat = chats.firstOrNull { it.chatId == current.chatId } ?: current
                        if (isTablet()) {
                            messagesView.update(currentChat!!)
                        }
                    }
                }
            }

            // A full rebind refreshes the highlight and the badges for the new currentChat.
            chatAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.also {
            // Chats are refetched on every resume, but only while the fragment is attached to an
            // activity.
            model.fetchChats()
        }
    }

    override fun onPause() {
        super.onPause()

        // Hides the search dialog when the fragment pauses; messagesView is paused only on
        // tablets, where it exists.
        chatSearchDialog.hide()
        if (isTablet()) {
            messagesView.onPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun onUserSelected(customer: User) {
        // Reuses an existing one-to-one chat. Otherwise the chat is named from the user's name
        // with '?' in place of missing parts, so firstName "Ana" and lastName null give "Ana ?".
        val foundChat = model.findOneToOneChatWithUser(customer.id)
        if (foundChat != null) {
            binding?.frgChatRecycler?.also { recycler ->
                onChatSelected(recycler, foundChat)
            }
        } else {
            model.createChat(customer.id, "${customer.firstName ?: '?'} ${customer.lastName ?: '?'}") { throwable ->
                if (throwable != null) {
                    showError("Das ging leider schief.")
                } else {
                    // Only a successful creation sets the flag; the chat is selected when it
                    // arrives through activeChats.
                    createdHere = true
                }
            }
        }
    }

    private fun showError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    private fun setupActiveRecycler() {
        binding?.frgChatRecycler?.also { recycler ->
            recycler.layoutManager = LinearLayoutManager(recycler.context)

            val dividerDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            // The !! throws if the divider drawable cannot be loaded.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.chat_item_divider)!!
            dividerDecoration.setDrawable(drawable)
            recycler.addItemDecoration(dividerDecoration)

            recycler.adapter = this.chatAdapter
        }
    }

    /**
     * Marks the chat as read and makes it current; tablets show it in the pane, and phones
     * navigate to it, logging and ignoring an IllegalArgumentException from navigation.
     */
    private fun onChatSelected(listView: View, chat: ActiveChat) {
        Timber.d("----- onChatSelected: ${chat.chatId}")
        model.markAsRead(chat)

        currentChat = chat

        if (isTablet()) {
            messagesView.update(chat)
        } else {
            try {
                lemonNavigator.navigateToChatMessages(chat.chatId)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }

        // Posting to the list view defers the rebind until after the current click handling, so
        // the highlight moves to the new chat.
        listView.post {
            chatAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A long press asks for confirmation before leaving the chat; position is only logged.
     */
    private fun onChatSelectedAlt(chat: ActiveChat, position: Int) {
        Timber.d("----- onChatSelectedAlt: $position")
        binding?.root?.also { root ->
            PopupDialog.Builder(requireContext(), root)
                .title(getString(R.string.chat_leave_title))
                .body(String.format(getString(R.string.chat_leave_body), chat.chatName))
                .primaryButton(R.string.chat_leave_ok_btn, onClick = { model.leaveChat(chat.channel) })
                .secondaryButton(R.string.chat_leave_cancel_btn, onClick = ChatListFragmentOnChatSelectedAltClosure2)
                .show()
        }
    }

    /**
     * An inner class, so it can reach the fragment's layoutInflater and, through its holders,
     * currentChat.
     */
    inner class ActiveChatAdapter(var items: List<ActiveChat>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            return ActiveChatViewHolder(layoutInflater.inflate(R.layout.item_active_chat, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * onCreateViewHolder only creates ActiveChatViewHolder, so the cast always succeeds here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            (holder as? ActiveChatViewHolder)?.bind(items[pos], pos)
        }
    }

    inner class ActiveChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById returns null if the layout lacks the id, so every view is used through safe
         * calls.
         */
        private val thumbnailImg: CircleImageView? = view.findViewById(R.id.itemChatAvatarImg)
        private val nameTxt = view.findViewById<TextView>(R.id.itemChatName)
        private val dateTxt = view.findViewById<TextView>(R.id.itemChatDate)
        private val messageTxt = view.findViewById<TextView>(R.id.itemChatMessage)
        private val badgeTxt = view.findViewById<TextView>(R.id.itemChatBadge)

        fun bind(chat: ActiveChat, position: Int) {
            if (isTablet()) {
                // The current chat is highlighted only on tablets, where list and pane are visible
                // together.
                val color = if (currentChat != null && chat.chatId == currentChat!!.chatId) {
                    ContextCompat.getColor(requireContext(), R.color.kUsedGreyColor2)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.kUsedChatBackColor)
                }
                itemView.setBackgroundColor(color)
            }

            // Listeners are set again on every bind because recycled holders show different chats.
            itemView.setOnClickListener {
                onChatSelected(it, chat)
            }
            itemView.setOnLongClickListener {
                onChatSelectedAlt(chat, position)
                true
            }

            badgeTxt?.also { badge ->
                badge.visibility = if (chat.unreadMessageCount > 0) View.VISIBLE else View.GONE
                badge.text = "${chat.unreadMessageCount}"
            }

            Timber.d("----- bind: ${chat.chatName}, group: ${chat.isGroupChat}, size: ${chat.userIds.size}")
            thumbnailImg?.also {
                // Group chats get a fixed icon. Otherwise a non-blank avatar URL is loaded; if
                // there is none, Glide is cleared so a recycled holder shows neither the previous
                // avatar nor a late-finishing load.
                if (chat.isGroupChat) {
                    it.setImageResource(R.drawable.layer_list_chat_group)
                } else if (chat.userAvatarUrl.trim().isNotEmpty()) {
                    GlideApp.with(this@ChatListFragment)
                        .load(chat.userAvatarUrl)
                        .into(it)
                } else {
                    GlideApp.with(this@ChatListFragment).clear(it)
                    it.setImageDrawable(null)
                }
            }

            nameTxt?.text = chat.chatName
            // A null message is shown as "---".
            messageTxt?.text = chat.message ?: "---"
            dateTxt?.text = dateFormatter.format(chat.activeDate)
        }
    }
}
