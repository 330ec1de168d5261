/*
 * Holds two mutable LiveData values, an Int-String pair and an Int, which components sharing this
 * view model set and observe.
 */
package com.synotia.lemon.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SupportViewModel : ViewModel() {
    var textChanged: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    var submitted: MutableLiveData<Int> = MutableLiveData()
}
