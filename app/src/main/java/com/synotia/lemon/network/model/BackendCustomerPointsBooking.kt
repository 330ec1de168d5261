/*
 * Gson model of one points booking entry for a customer, read through the JSON key named in each
 * annotation.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only id, customerId, bookingType, amount and creationDate are non-null; the point sum, texts and
 * ref titles may be absent, so readers must handle null.
 */
data class BackendCustomerPointsBooking(
    @SerializedName("id") val id: Int,
    @SerializedName("customer_id") val customerId: Int,
    @SerializedName("booking_type") val bookingType: Int,
    @SerializedName("amount") val amount: Int,
    @SerializedName("new_point_sum") val newPointSum: Int?,
    @SerializedName("booking_text") val bookingText: String?,
    @SerializedName("booking_admin") val bookingAdmin: String?,
    @SerializedName("ref_title") val refTitle: String?,
    @SerializedName("ref_subtitle") val refSubTitle: String?,
    @SerializedName("crDate") val creationDate: Date
)
