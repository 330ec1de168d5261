/*
 * When a User is chosen, it logs the user and asks the ChatViewModel to invite that user's id into
 * the view's currentChat.
 */
package com.synotia.lemon.chat

import com.synotia.lemon.persistence.User

import timber.log.Timber

class ChatMessagesViewOnCreateClosure3x1x1(private val model: ChatViewModel,
                                           private val chatMessagesView : ChatMessagesView) : (User) -> Unit {
    override fun invoke(user: User) {
        Timber.d("----- onSelected! $user")
        model.inviteToChat(chatMessagesView.currentChat, user.id)
    }
}
