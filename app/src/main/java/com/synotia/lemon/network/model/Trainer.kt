/*
 * Gson model of a trainer record, with optional name, contact, description and image fields mapped
 * from snake_case JSON keys by @SerializedName.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only id, systemUserId, email, createdDate and systemUserAdminId are non-null, but Gson sets
 * properties reflectively rather than through this constructor, so a key missing from the JSON can
 * still leave null in them.
 */
data class Trainer(
        @SerializedName("id") val id: Int,
        @SerializedName("system_user_id") val systemUserId: Int,
        @SerializedName("mandant_id") val mandantId: Int?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("organizer") val organizer: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("email") val email: String,
        @SerializedName("description") val description: String?,
        @SerializedName("thumbnail_url") val thumbnailUrl: String?,
        @SerializedName("thumbnail_filename") val thumbnailFilename: String?,
        @SerializedName("detail_image_url") val detailImageUrl: String?,
        @SerializedName("detail_image_filename") val detailImageFilename: String?,
        @SerializedName("crDate") val createdDate: Date,
        @SerializedName("mdDate") val modifiedDate: Date?,
        @SerializedName("system_user_admin_id") val systemUserAdminId: Int
)
