/*
 * Describes one answered question under the short JSON keys id, c and a; selectedIndex can hold
 * several indices.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class QuestionAnswer (
    @SerializedName("id") val questionId: Int,
    @SerializedName("c") val correct: Int,
    @SerializedName("a") val selectedIndex: List<Int>
)
