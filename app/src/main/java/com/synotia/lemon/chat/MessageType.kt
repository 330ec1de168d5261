/*
 * Defines chat message kinds with integer codes and a reverse lookup from code to kind.
 */
package com.synotia.lemon.chat

enum class MessageType(val value: Int) {
    FROM_ME(1),
    FROM_OTHER(2),
    DELIMITER(3),
    PHOTO_FROM_ME(4),
    PHOTO_FROM_OTHER(5)
    ;

    companion object {
        private val map = MessageType.values().associateBy(MessageType::value)
        /**
         * Returns null for any code without a matching entry, such as 0 or 6.
         */
        fun fromInt(type: Int) = map[type]
    }
}
