/*
 * Wraps the reply's Customer array as a list of BackendCustomer.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName
import com.synotia.lemon.network.model.BackendCustomer

data class UserAnswer(
    @SerializedName("Customer")
    val customers: List<BackendCustomer>
)
