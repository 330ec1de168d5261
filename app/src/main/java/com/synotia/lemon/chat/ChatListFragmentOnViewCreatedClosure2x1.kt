/*
 * Callback for a chosen User: it logs the user and passes it to the fragment's onUserSelected.
 */
package com.synotia.lemon.chat

import com.synotia.lemon.persistence.User

import timber.log.Timber

class ChatListFragmentOnViewCreatedClosure2x1(private val fragment: ChatListFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        Timber.d("----- back from dialog: $user")
        fragment.onUserSelected(user)
    }
}
