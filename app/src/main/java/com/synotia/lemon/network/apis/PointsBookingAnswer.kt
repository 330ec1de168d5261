/*
 * Holds the points booking payload that Gson fills from each SerializedName key; every field is
 * nullable, so a missing key leaves null.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName
import com.synotia.lemon.network.model.PointsBookingDetails
import com.synotia.lemon.network.model.PointsBookingStatistic

data class PointsBookingAnswer(
        @SerializedName("statistics") val statistics: List<PointsBookingStatistic>?,
        @SerializedName("details") val details: PointsBookingDetails?,
        @SerializedName("point_sums") val pointSums : List<PointSumDetail>?
)
