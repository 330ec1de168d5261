/*
 * Holds a customer's link to a seminar venue as Gson reads it. The JSON keys crDate and mdDate
 * land in createdDate and modifiedDate, and calendarUid, waitingNr and modifiedDate may be null.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CustomerSeminar(
    @SerializedName("id") val id: Int,
    @SerializedName("customer_id") val customerId: Int,
    @SerializedName("seminar_venue_id") val seminarVenueId: Int,
    @SerializedName("state") val state: Int,
    @SerializedName("approved") val approved: Int,
    @SerializedName("calendar_uid") val calendarUid: String?,
    @SerializedName("waiting_nr") val waitingNr: Int?,
    @SerializedName("crDate") val createdDate: Date,
    @SerializedName("mdDate") val modifiedDate: Date?
)
