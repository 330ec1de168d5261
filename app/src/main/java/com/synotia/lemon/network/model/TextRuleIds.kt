/*
 * Gson wrapper for a JSON object whose array key holds a list of integers.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

data class TextRuleIds(
        @SerializedName("array") val array: List<Int>
)
