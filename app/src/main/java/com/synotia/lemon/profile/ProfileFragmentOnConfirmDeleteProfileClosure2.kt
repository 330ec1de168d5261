/*
 * A no-argument callback object with an empty body; calling it has no effect.
 */
package com.synotia.lemon.profile

internal object ProfileFragmentOnConfirmDeleteProfileClosure2 : () -> Unit {
    override operator fun invoke() {
    }
}
