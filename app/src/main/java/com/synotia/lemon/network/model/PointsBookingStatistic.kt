/*
 * Gson maps a JSON object's integer fields points and booking_type into this pair.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

data class PointsBookingStatistic(
    @SerializedName("points") val points: Int,
    @SerializedName("booking_type") val bookingType: Int
)
