/*
 * Gson-parsed record tying a customer to a finished item: contentId and courseId are each
 * nullable, and pointsReceived may hold fractional values.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class BackendContentFinished(
    @SerializedName("id")
    val id: Int,
    @SerializedName("customer_id")
    val customerId: Int,
    @SerializedName("content_id")
    val contentId: Int?,
    @SerializedName("course_id")
    val courseId: Int?,
    @SerializedName("points_received")
    val pointsReceived: Double,
    @SerializedName("crDate")
    val createdDate: Date
)
