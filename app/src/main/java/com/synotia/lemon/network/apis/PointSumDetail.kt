/*
 * One named points entry from JSON; both fields nullable.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class PointSumDetail(
    @SerializedName("name") val name: String?,
    @SerializedName("points") val points: Int?
)
