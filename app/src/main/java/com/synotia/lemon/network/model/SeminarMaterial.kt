/*
 * Describes one material item of a seminar as decoded from JSON by Gson, tied to its seminar
 * through seminar_id. Each @SerializedName binds a property to its wire key, and Gson fills the
 * fields by reflection, so the declared nullability is not checked while parsing.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The content fields stay nullable, and the file size and duration are kept as Int. Values like
 * visible and contentType are held as the raw integers received, and data-class equality compares
 * all fields.
 */
data class SeminarMaterial(
    @SerializedName("id")
    val id: Int,
    @SerializedName("seminar_id")
    val seminarId: Int,
    @SerializedName("title1")
    val title1: String?,
    @SerializedName("title2")
    val title2: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("language")
    val language: String,
    @SerializedName("visible")
    val visible: Int,
    @SerializedName("content_id")
    val contentId: Int?,
    @SerializedName("course_id")
    val courseId: Int?,
    @SerializedName("content_type")
    val contentType: Int,
    @SerializedName("content_url")
    val contentUrl: String?,
    @SerializedName("content_file_name")
    val contentFilename: String?,
    @SerializedName("content_file_type")
    val contentFileType: String?,
    @SerializedName("file_size")
    val fileSize: Int?,
    @SerializedName("file_duration")
    val fileDuration: Int?,
    @SerializedName("crDate")
    val createdDate: Date,
    @SerializedName("mdDate")
    val modifiedDate: Date?,
    @SerializedName("system_user_admin_id")
    val systemUserAdminId: Int
)
