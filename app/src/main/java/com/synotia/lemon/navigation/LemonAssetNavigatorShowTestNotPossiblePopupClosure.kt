package com.synotia.lemon.navigation

/**
 * A singleton with no captured state, so every caller shares this one instance.
 */
internal object LemonAssetNavigatorShowTestNotPossiblePopupClosure : () -> Unit {
    override fun invoke() {
        // nothing to do here.
    }
}
