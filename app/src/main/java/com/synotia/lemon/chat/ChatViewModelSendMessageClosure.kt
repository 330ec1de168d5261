package com.synotia.lemon.chat

import timber.log.Timber

/**
 * This class is used to route the result from sending a message to the caller callback, with
 * the message list also being refreshed.
 *
 * @param callback The callback to notify with the result of the send.
 * @param viewModel The [ChatViewModel] that will fetch the messages for the chat.
 * @param chat The chat the message was sent to.
 */
internal class ChatViewModelSendMessageClosure(
    private val callback: (exception: Exception?) -> Unit,
    private val viewModel: ChatViewModel,
    private val chat: ActiveChat
) : (Exception?) -> Unit {

  /**
   * Where the actions from sending the message to the chat are done.
   *
   * @param exception If provided, there was an error sending the message.
   */
  override fun invoke(exception: Exception?) {
    // The caller learns the outcome before the refetch starts, and the refetch runs whether or not
    // the send failed.
    callback(exception)
    Timber.d("----- back from sendMessage")
    viewModel.fetchMessages(chat)
  }
}
