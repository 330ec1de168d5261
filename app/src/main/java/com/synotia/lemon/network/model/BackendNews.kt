/*
 * Gson model of one news item from the backend, holding its texts, thumbnail, detail image and
 * content file references, publish window and audit dates. Each annotation names the JSON key, so
 * renamed properties such as imagesSubTitle still read image_sub_title.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A plain class, not a data class, so instances compare by identity and get no copy or generated
 * toString. Gson fills fields by reflection, so non-null types such as language are not enforced
 * when a key is missing.
 */
class BackendNews(
    @SerializedName("id") val id: Int,
    @SerializedName("system_user_id") val systemUserId: Int,
    @SerializedName("system_user_admin_id") val systemUserAdminId: Int,
    @SerializedName("news_category_id") val newsCategoryId: Int,
    @SerializedName("visible") val visible: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("image_sub_title") val imagesSubTitle: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("thumbnail_filename") val thumbnailFilename: String?,
    @SerializedName("detail_image_url") val detailImageUrl: String?,
    @SerializedName("detail_image_filename") val detailImageFilename: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("content_url") val contentUrl: String?,
    @SerializedName("content_file_name") val contentFilename: String?,
    @SerializedName("language") val language: String,
    @SerializedName("file_size") val fileSize: Int,
    @SerializedName("downloads") val downloads: Int,
    @SerializedName("author") val author: String?,
    @SerializedName("publish_start") val publishStart: Date?,
    @SerializedName("publish_end") val publishEnd: Date?,
    @SerializedName("last_notification_sent") val lastNotificationSent: Date?,
    @SerializedName("image_mdDate") val imageMdDate: Date?,
    @SerializedName("crDate") val crDate: Date,
    @SerializedName("mdDate") val mdDate: Date?
)
