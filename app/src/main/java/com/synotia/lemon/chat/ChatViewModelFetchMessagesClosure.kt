package com.synotia.lemon.chat

import com.sendbird.android.BaseMessage
import timber.log.Timber

/**
 * This class [invoke] method accepts as input the result of the attempt to fetch the messages of
 * a chat. It uses the data to map the messages into the format needed by the UI.
 *
 * @param chat The chat the messages are for.
 * @param viewModel The [ChatViewModel] that has the results that need to be updated.
 */
internal class ChatViewModelFetchMessagesClosure(
    private val chat: ActiveChat,
    private val viewModel: ChatViewModel
) : (List<BaseMessage>, Exception?) -> Unit {

  /**
   * The input is two parameters. The first is the result of requesting the messages. The list will
   * be empty if fetching the messages failed, with the [Exception] containing the reason.
   *
   * @param baseMessages A list of [BaseMessage]s, could be empty if the load fails.
   * @param exception If provided, the chat messages could not be returned.
   */
  override fun invoke(baseMessages: List<BaseMessage>, exception: Exception?) {
    // On failure the current messages stay untouched; only a debug line is logged.
    if (exception != null) {
      Timber.d("----- fetchMessages failed")
      return
    }
    // More than one user id counts as a group chat, which is passed to convertToMessages and gates
    // checkForSenderTags.
    val groupChat = chat.userIds.size > 1
    Timber.d("----- fetchMessages: ${baseMessages.size}, groupChat: $groupChat")

    val currentMessages: List<Message> =
        viewModel.messages[chat.chatId]
            ?.value
            ?.filter { message -> // Filter out any of the delimiters so we can accurately check if
              // a message is new.
              message.type != MessageType.DELIMITER
            } ?: emptyList()
    // Comparing ids lets a repeated fetch add only unseen messages; messages already held are kept
    // as they are, not replaced by the fetched copy.
    val oldMessageIds: Set<Long> = currentMessages.map { message -> message.id }.toSet()
    Timber.d("----- oldMessageIds: $oldMessageIds")

    val newMessageIds: Set<Long> = baseMessages.map { message -> message.messageId }.toSet()
    Timber.d("----- newMessageIds: $newMessageIds")

    val onlyNew = baseMessages.filter { message -> !oldMessageIds.contains(message.messageId) }
    Timber.d("----- onlyNew: ${onlyNew.size}")

    val newMessages = viewModel.convertToMessages(onlyNew, groupChat)

    // New messages are appended after the existing ones, and the delimiters stripped above are
    // rebuilt over the whole list.
    val allMessages = currentMessages + newMessages
    Timber.d("----- all new messages: ${allMessages.size}")

    val withDelimiters = viewModel.addDelimiters(allMessages)
    if (groupChat) {
      viewModel.checkForSenderTags(allMessages)
    }
    // If no holder exists for this chat id, the result is dropped.
    viewModel.messages[chat.chatId]?.postValue(withDelimiters)
  }
}
