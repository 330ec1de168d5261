/*
 * Sorts active chats newest first by comparing the second chat's activeDate against the first's.
 */
package com.synotia.lemon.chat

class ChatViewModelListenerUserLeftInlinedSortedByDescendingClosure1x1 : Comparator<ActiveChat> {
    override fun compare(o1: ActiveChat, o2: ActiveChat): Int = compareValues(o2.activeDate, o1.activeDate)
}
