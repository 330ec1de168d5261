/*
 * A no-argument callback object whose body is empty, so invoking it does nothing.
 */
package com.synotia.lemon.profile

internal object ProfileFragmentCheckOnlineClosure : () -> Unit {
    override operator fun invoke() {
    }
}
