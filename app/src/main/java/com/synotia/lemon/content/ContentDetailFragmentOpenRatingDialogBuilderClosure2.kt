/*
 * A parameterless singleton callback; each invocation returns at once without any action.
 */
package com.synotia.lemon.content

object ContentDetailFragmentOpenRatingDialogBuilderClosure2 : () -> Unit {

    override fun invoke() {
        return
    }
}
