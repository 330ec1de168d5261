/*
 * A singleton parameterless callback whose invoke returns at once and does nothing.
 */
package com.synotia.lemon.content

object ContentDetailFragmentOpenOfflineDialogClosure : () -> Unit {
    override fun invoke() {
        return
    }

}
