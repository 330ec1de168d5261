/*
 * Orders messages by ascending createdAt, so older messages come first and ties compare equal.
 */
package com.synotia.lemon.chat

import com.sendbird.android.BaseMessage

class ChatViewModelConvertToMessagesInlinedSortedByClosure : Comparator<BaseMessage> {
  override fun compare(o1: BaseMessage, o2: BaseMessage): Int = compareValues(o1.createdAt, o2.createdAt)
}
