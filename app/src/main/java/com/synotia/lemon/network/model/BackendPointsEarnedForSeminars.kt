/*
 * Gson model of points earned for one seminar; every field, id included, is nullable, so any key
 * may be absent.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

data class BackendPointsEarnedForSeminars(
    @SerializedName("id") val id: Int?,
    @SerializedName("customer_id") val customerId: Int?,
    @SerializedName("seminar_id") val seminarId: Int?,
    @SerializedName("points") val points: Int?,
    @SerializedName("title1") val title1: String?,
    @SerializedName("title2") val title2: String?
)
