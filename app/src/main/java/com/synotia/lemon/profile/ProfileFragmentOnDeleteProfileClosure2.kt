/*
 * A no-argument callback object whose invoke is empty, so nothing happens when it runs.
 */
package com.synotia.lemon.profile

internal object ProfileFragmentOnDeleteProfileClosure2 : () -> Unit {
    override operator fun invoke() {
    }
}
