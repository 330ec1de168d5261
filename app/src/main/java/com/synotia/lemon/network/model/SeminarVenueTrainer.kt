/*
 * Gson model linking one trainer to one seminar venue entry through the seminar_venue_id and
 * trainer_id keys.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SeminarVenueTrainer(
        @SerializedName("id") val id: Int,
        @SerializedName("seminar_venue_id") val seminarVenueId: Int,
        @SerializedName("trainer_id") val trainerId: Int,
        @SerializedName("crDate") val createdDate: Date,
        @SerializedName("system_user_admin_id") val systemUserAdminId: Int
)
