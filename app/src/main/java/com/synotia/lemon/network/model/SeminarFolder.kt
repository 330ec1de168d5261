/*
 * Describes one seminar folder as decoded from JSON by Gson, where each @SerializedName ties a
 * property to its wire key, so the Kotlin names can be renamed freely but the annotation strings
 * must match the payload. Nullable types mark the fields the code expects may be absent, though
 * Gson fills fields by reflection and does not enforce Kotlin nullability.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * As a data class, equality and hashCode cover every field, including the dates. The keys crDate,
 * mdDate and image_mdDate map to createdDate, modifiedDate and imageModifiedDate.
 */
data class SeminarFolder(
    @SerializedName("id")
    val id: Int,
    @SerializedName("system_user_id")
    val systemUserId: Int,
    @SerializedName("mandant_id")
    val mandantId: Int?,
    @SerializedName("title1")
    val title1: String?,
    @SerializedName("title2")
    val title2: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("thumbnail_filename")
    val thumbnailFilename: String?,
    @SerializedName("detail_image_url")
    val detailImageUrl: String?,
    @SerializedName("detail_image_filename")
    val detailImageFilename: String?,
    @SerializedName("language")
    val language: String,
    @SerializedName("visible")
    val visible: Int,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("crDate")
    val createdDate: Date,
    @SerializedName("mdDate")
    val modifiedDate: Date?,
    @SerializedName("image_mdDate")
    val imageModifiedDate: Date?,
    @SerializedName("system_user_admin_id")
    val systemUserAdminId: Int
)
