/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package com.synotia.lemon.chat

object ChatListFragmentOnChatSelectedAltClosure2 : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
