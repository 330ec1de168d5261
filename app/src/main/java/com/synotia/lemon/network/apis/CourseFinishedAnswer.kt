/*
 * Holds a JSON reply that Gson fills by the SerializedName keys, adding two optional point counts
 * to the LemonStatus status and message.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent JSON keys leave nulls rather than failing the parse.
 */
data class CourseFinishedAnswer(
        @SerializedName("Status")
        override val status: String?,
        @SerializedName("Message")
        override val message: String? = null,
        @SerializedName("points_earned")
        val pointsEarned: Int? = null,
        @SerializedName("new_pointsum")
        val newPointsSum: Int? = null
): LemonStatus
