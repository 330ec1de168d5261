/*
 * Carries a points-collected count in the same Status, Message and Servertime envelope as the
 * booking container; every field is nullable.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class PointsCollectedAnswer(
        @SerializedName("Status") override val status: String?,
        @SerializedName("Message") override val message: String?,
        @SerializedName("points_collected") val pointsCollected: Int?,
        @SerializedName("Servertime") val servertime: String?
) : LemonStatus
