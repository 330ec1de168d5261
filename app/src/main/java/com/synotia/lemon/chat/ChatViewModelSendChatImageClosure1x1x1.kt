package com.synotia.lemon.chat

import timber.log.Timber

/**
 * This class [invoke] method accepts as input the result of sending a chat image. If there is
 * an error during the send, that error is logged. The messages for the chat are then fetched again.
 *
 * @param viewModel The [ChatViewModel] that has the results that need to be updated.
 * @param chat The [ActiveChat] the image is being sent to.
 */
internal class ChatViewModelSendChatImageClosure1x1x1(
    private val viewModel: ChatViewModel,
    private val chat: ActiveChat
) : (Exception?) -> Unit {

  /**
   * Accepts an exception that could have occurred when the chat was sent. If there is no exception,
   * the chat was sent.
   *
   * @param exception The [Exception] if one occurred.
   */
  override fun invoke(exception: Exception?) {
    // A send error is only logged and never passed on; the messages are fetched again either way.
    exception?.let {
      Timber.e(it)
    }
    Timber.d("----- back from sendFile")
    viewModel.fetchMessages(chat)
  }
}
