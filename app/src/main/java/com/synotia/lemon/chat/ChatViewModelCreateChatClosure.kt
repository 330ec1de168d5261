package com.synotia.lemon.chat

import androidx.lifecycle.MutableLiveData
import com.sendbird.android.GroupChannel
import timber.log.Timber

/**
 * This class [invoke] method accepts as input the result of the attempt to create a chat.
 *
 * @param callback This will be called when the creation is complete.
 * @param viewModel The [ChatViewModel] that has the results that need to be updated.
 */
internal class ChatViewModelCreateChatClosure(
    private val callback: (exception: Exception?) -> Unit,
    private val viewModel: ChatViewModel
) : (GroupChannel?, Exception?) -> Unit {

  /**
   * The input is two parameters. The first is the result of requesting to create a chat. The
   * [GroupChannel] will be null if creating the chat failed, with an [Exception] containing the
   * reason.
   *
   * @param groupChannel The [GroupChannel] if created; otherwise null.
   * @param exception An [Exception] if creating the chat failed.
   */
  override fun invoke(groupChannel: GroupChannel?, exception: Exception?) {
    // A reported exception takes precedence even if a channel was also supplied, and the caller is
    // told of the failure before it is logged.
    if (exception != null) {
      callback(exception)
      Timber.e(exception)
      return
    }

    // With no exception and a null channel, nothing is updated and the callback is never called.
    groupChannel?.let { groupChat ->
      val newChat = viewModel.toChat(groupChat)
      Timber.d("----- created chat: ${newChat.chatId}, ${newChat.userIds}")
      // Any chat with the same URL is dropped first so the new chat replaces it rather than
      // appearing twice; an unset list counts as empty.
      val currentChats: List<ActiveChat> =
          viewModel.activeChats.value?.filter { chat -> chat.chatId != groupChannel.url }
              ?: emptyList()
      val newChats = (currentChats + newChat).sortedByDescending { chat -> chat.activeDate }
      // Any message holder already stored under this URL is replaced by a new empty one.
      viewModel.messages[groupChannel.url] = MutableLiveData()
      viewModel.activeChats.postValue(newChats)
      // postValue is asynchronous, so observers may not yet see the new list when the callback
      // runs.
      callback(null)
    }
  }

}
