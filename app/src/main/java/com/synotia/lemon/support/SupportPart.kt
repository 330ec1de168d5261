/*
 * One titled group of support fields, mapped from JSON keys by Gson and passable as Serializable.
 */
package com.synotia.lemon.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SupportPart(
    @SerializedName("title") val title: String,
    @SerializedName("fields") val fields: List<SupportField>
) : Serializable
