/*
 * A stateless singleton callback; invoking it returns at once and has no effect.
 */
package com.synotia.lemon.content

object ContentDetailFragmentOpenCommentDialogClosure2x1 : () -> Unit {

    override fun invoke() {
        return
    }
}
