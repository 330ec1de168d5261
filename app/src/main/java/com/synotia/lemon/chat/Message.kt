package com.synotia.lemon.chat

import com.sendbird.android.User
import org.threeten.bp.LocalDateTime

/**
 * Provides a data class structure to contain the information for a message.
 */
data class Message(
    var id: Long,
    var sender: User,
    var senderDisplay: String,
    var type: MessageType,
    var message: String,
    var url: String?,
    var createdAt: LocalDateTime,
    var showSender: Boolean = false
) {

    /**
     * True for both text and photo messages from another sender; every other type, including
     * delimiters, gives false.
     */
    fun isFromOther(): Boolean =
            type == MessageType.FROM_OTHER ||
                    type == MessageType.PHOTO_FROM_OTHER
}
