/*
 * Gson model pairing LemonStatus status and message with points earned and the new point sum;
 * absent keys stay null.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class ContentFinishedAnswer(
        @SerializedName("Status")
        override val status: String?,
        @SerializedName("Message")
        override val message: String?,
        @SerializedName("points_earned")
        val pointsEarned: Int?,
        @SerializedName("new_pointsum")
        val newPointsSum: Int?
): LemonStatus
