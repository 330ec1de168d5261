/*
 * Gson model of one scheduled occurrence of a seminar at a venue, mapping the server's snake_case
 * JSON keys onto Kotlin properties through @SerializedName.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Dates are parsed into Date, while start and end times stay raw strings and the cancelled key is
 * kept as an Int, exactly as it arrives in the JSON.
 */
data class SeminarVenue(
        @SerializedName("id") val id: Int,
        @SerializedName("seminar_id") val seminarId: Int,
        @SerializedName("venue_id") val venueId: Int,
        @SerializedName("content_id") val contentId: Int?,
        @SerializedName("webinar_url") val webinarUrl: String?,
        @SerializedName("max_participants") val maxParticipants: Int?,
        @SerializedName("start_date") val startDate: Date,
        @SerializedName("end_date") val endDate: Date,
        @SerializedName("start_time") val startTime: String,
        @SerializedName("end_time") val endTime: String,
        @SerializedName("cancelled") val canceled: Int,
        @SerializedName("crDate") val createdDate: Date,
        @SerializedName("mdDate") val modifiedDate: Date?,
        @SerializedName("system_user_admin_id") val systemUserAdminId: Int
)
