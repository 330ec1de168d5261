/*
 * Shows a user-search overlay inside the activity's dialogRoot container and reports the picked
 * user through a callback. show inflates the given layout, wires the close button, search field
 * and result list, attaches the view and raises the keyboard. Each edit or search action runs
 * searchUsers, which asks the model for matches and fills the shared adapter after dropping ids in
 * skipIds. Tapping a row goes through onUserSelected, which removes the overlay, clears the field
 * and list, then invokes the callback. show must run before any search or selection, since skipIds
 * and callback are set only there.
 */
package com.synotia.lemon.chat

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.persistence.User
import com.synotia.lemon.util.hideKeyboard
import com.synotia.lemon.util.showKeyboard
import com.synotia.lemon.view.CircleImageView
import timber.log.Timber

class ChatSearchDialog(val context: Activity, val model: ChatViewModel) {
    /**
     * Ids of users left out of every result list; set on each show call.
     */
    private lateinit var skipIds: Set<Int>
    private lateinit var searchChatDialog: View

    private lateinit var callback: (User) -> Unit
    /**
     * One adapter serves every show call; its items are replaced on each search.
     */
    private val searchResultAdapter = ResultAdapter(emptyList())


    fun show(resId: Int, skipIds: Set<Int>, onSelected: (User) -> Unit) {
        callback = onSelected
        this.skipIds = skipIds
        val layoutInflater = LayoutInflater.from(context)

        // Inflated without a parent; the view is attached to dialogRoot only after all listeners
        // and the list are wired.
        searchChatDialog = layoutInflater.inflate(resId, null)

        searchChatDialog.findViewById<ImageView>(R.id.frgChatSearchCloseBtn)?.apply {
            setOnClickListener {
                hide()
            }
        }

        searchChatDialog.findViewById<EditText>(R.id.frgChatSearchEdt)?.apply {
            // Returns true, consuming the action, only for the search action with at least two
            // characters; otherwise the editor's default handling applies.
            setOnEditorActionListener { v, actionId, event ->
                var rv = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Timber.d("----- search")

                    val query = text.toString()
                    if (query.length >= 2) {
                        searchUsers(query)
                        rv = true
                    }
                }
                rv
            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit, so each keystroke with two or more characters starts a
                    // model search, and shorter text clears the list.
                    searchUsers(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        searchChatDialog.findViewById<RecyclerView>(R.id.frgChatSearchResultRcl)?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider)!!)
            })

            adapter = searchResultAdapter
        }

        // Calling show again adds another overlay view, and searchChatDialog then points only at
        // the newest one.
        context.findViewById<ViewGroup>(R.id.dialogRoot).addView(searchChatDialog)

        // Focus and keyboard are requested after the view is attached to the activity's hierarchy.
        searchChatDialog.findViewById<EditText>(R.id.frgChatSearchEdt)?.apply {
            requestFocus()
            showKeyboard(this)
        }
    }

    fun hide() {
        // The guard lets hide run before any show without throwing; the keyboard is hidden either
        // way.
        if (::searchChatDialog.isInitialized)
            context.findViewById<ViewGroup>(R.id.dialogRoot).removeView(searchChatDialog)

        hideKeyboard()
    }

    private fun showKeyboard(editText: EditText) {
        showKeyboard(context, editText, 1)
    }

    private fun hideKeyboard() {
        hideKeyboard(context, context.currentFocus)
    }

    /**
     * Example: "a" empties the list; "al" calls model.searchUser, and results with ids 3, 5, 7
     * under skipIds {5} show only 3 and 7.
     */
    private fun searchUsers(query: String) {
        if (query.length >= 2) {
            model.searchUser(query) { searchResult ->
                searchResultAdapter.items = searchResult.filter { customer -> !skipIds.contains(customer.id) }.toList()
                searchResultAdapter.notifyDataSetChanged()
            }
        } else {
            searchResultAdapter.items = emptyList()
            searchResultAdapter.notifyDataSetChanged()
        }
    }

    private fun onUserSelected(item: User) {
        hide()

        searchChatDialog.findViewById<EditText>(R.id.frgChatSearchEdt)?.apply {
            setText("")
        }

        // No notifyDataSetChanged here, since the list view was already removed by hide.
        searchResultAdapter.items = emptyList()

        hideKeyboard()

        // The callback runs last, after the overlay is gone and the search state is cleared.
        callback(item)
    }

    inner class ResultAdapter(var items: List<User>) : RecyclerView.Adapter<SearchResultViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder =
                SearchResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
            val item = items.get(position)
            holder.imageView?.run {
                GlideApp.with(this@ChatSearchDialog.context)
                        .load(item.avatarUrl)
                        .fallback(R.drawable.layer_list_chat_profile)
                        .into(this)
            }
            holder.nameTextView?.text =
                    (item.firstName + " " + item.lastName)
            // The email row shows in parentheses only when non-blank; otherwise it is set to GONE
            // so a recycled row drops a previous email.
            if (
                    item.email != null &&
                    item.email.trim().isNotEmpty()
            ) {
                holder.eMailTextView?.apply {
                    text = "(" + item.email + ")"
                    visibility = View.VISIBLE
                }
            } else {
                holder.eMailTextView?.apply {
                    visibility = View.GONE
                }
            }

            // Set on every bind so a recycled row reports the user it currently shows.
            holder.itemView.setOnClickListener { onUserSelected(item) }
        }
    }

    inner class SearchResultViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * Nullable because findViewById returns null when the layout lacks the id; binding uses
         * safe calls for each view.
         */
        var imageView: CircleImageView? = root.findViewById(R.id.civ_item_search_result_image)
        var nameTextView: TextView? = root.findViewById(R.id.tv_item_search_result_name)
        var eMailTextView: TextView? = root.findViewById(R.id.tv_item_search_result_email)
    }
}
