/*
 * Gson model of a venue received from the network. The annotations map JSON keys such as
 * mandant_id, mdDate, crDate and room_number to other Kotlin names. Gson may still leave id and
 * createdDate at 0 or null when a key is missing, despite their non-null types.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Venue(
        @SerializedName("id") val id: Int,
        @SerializedName("phone") val phone: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("mandant_id") val mandantId: Int?,
        @SerializedName("mdDate") val modifiedDate: Date?,
        @SerializedName("crDate") val createdDate: Date,
        @SerializedName("building") val building: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("country") val country: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("room_number") val roomNumber: String?,
        @SerializedName("street") val street: String?,
        @SerializedName("zip") val zip: String?
)
