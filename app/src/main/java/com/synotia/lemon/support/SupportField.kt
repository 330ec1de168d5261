/*
 * One support form field, read by Gson under the same key names and Serializable so it fits in a
 * Bundle.
 */
package com.synotia.lemon.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SupportField(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("text") val text: String,
    @SerializedName("minLines") val minLines: Int,
    @SerializedName("isMandatory") val isMandatory: Boolean
) : Serializable
