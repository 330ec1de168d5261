/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package com.synotia.lemon.chat

object ChatMessagesViewOnSendClosure1x1 : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
