package com.synotia.lemon.chat

import com.sendbird.android.GroupChannel
import timber.log.Timber

/**
 * This class [invoke] method accepts as input the result of the attempt to fetch the chats.
 *
 * @param isDirtyCheck Whether this fetch was initiated because the current cached version is
 * dirty. When true, the chats are not checked for being dirty again.
 * @param viewModel The [ChatViewModel] that has the results that need to be updated.
 */
internal class ChatViewModelFetchChatsClosure(
    private val isDirtyCheck: Boolean,
    private val viewModel: ChatViewModel
) : (List<GroupChannel>, Exception?) -> Unit {

  /**
   * The input is two parameters. The first is the result of requesting to fetch the chats. The list
   * will be empty if fetching the chats failed, with the [Exception] containing the reason.
   *
   * @param groupChannels A list of [GroupChannel]s currently active.
   * @param exception If provided, the chats could not be returned.
   */
  override fun invoke(groupChannels: List<GroupChannel>, exception: Exception?) {
    if (exception != null) {
      Timber.e("----- getChats failed")
      return
    }
    Timber.d("----- fetchChats: $groupChannels")
    val chats = groupChannels.map { chat -> viewModel.toChat(chat) }
    chats.map { chat ->
      Timber.d("----- chat: ${chat.chatName}, userIds: ${chat.userIds}, isDirty: ${chat.isDirty}")
    }
    if (!isDirtyCheck) {
      // Check active chats for whether any are "dirty".
      viewModel.checkForDirtyChats(chats)
    }
    viewModel.activeChats.postValue(chats)
  }

}
