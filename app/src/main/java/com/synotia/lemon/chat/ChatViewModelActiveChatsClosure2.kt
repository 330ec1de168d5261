/*
 * Creates a new, empty MutableLiveData for a list of active chats each call.
 */
package com.synotia.lemon.chat

import androidx.lifecycle.MutableLiveData

internal object ChatViewModelActiveChatsClosure2 : () -> MutableLiveData<List<ActiveChat>> {
  override fun invoke(): MutableLiveData<List<ActiveChat>> = MutableLiveData()
}
