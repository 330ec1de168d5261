/*
 * A no-argument callback object with an empty invoke body; it performs no action.
 */
package com.synotia.lemon.profile

internal object ProfileFragmentOnLogOffClosure2 : () -> Unit {
    override operator fun invoke() {
    }
}
