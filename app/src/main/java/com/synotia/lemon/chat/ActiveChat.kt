/*
 * Holds one chat channel's display data: the channel, member ids, name, avatar, last activity,
 * last message and unread count.
 */
package com.synotia.lemon.chat

import com.sendbird.android.GroupChannel
import org.threeten.bp.LocalDateTime

data class ActiveChat (
    var channel: GroupChannel,
    var userIds: MutableList<String>,

    val chatId: String,
    val chatName: String,
    val userAvatarUrl: String,

    val activeDate: LocalDateTime?,
    val message: String?,
    val unreadMessageCount: Int,

    var isDirty: Boolean
) {
    /**
     * Recomputed on each read, so it is true only while the mutable list holds two or more ids.
     */
    val isGroupChat: Boolean
        get() = userIds.size > 1
}
