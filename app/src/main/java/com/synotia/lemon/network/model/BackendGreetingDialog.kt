/*
 * Gson model of a greeting dialog payload; every field is nullable, so any key may be missing.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

data class BackendGreetingDialog(
    @SerializedName("ids") val ids: List<Int>?,
    @SerializedName("text") val text: String?,
    @SerializedName("buttons") val buttons: List<Int>?
)
