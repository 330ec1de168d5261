/*
 * Supplies the fragment's host activity as the ViewModelStoreOwner when asked.
 */
package com.synotia.lemon.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.TypeCastException

class ChatListFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Throws TypeCastException if the fragment has no activity or its activity is not a
        // ViewModelStoreOwner.
        return fragment.activity as? ViewModelStoreOwner
                ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
    }
}
