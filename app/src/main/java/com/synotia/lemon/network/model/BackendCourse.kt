/*
 * Holds one course record as it arrives from the backend, as an immutable value that Gson fills
 * from JSON, with each property matched to its snake_case or mixed-case JSON key by its
 * SerializedName annotation rather than by the Kotlin property name. Renaming a property is
 * therefore safe, but changing an annotation string changes which JSON key feeds it.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson builds this class by reflection and does not run the Kotlin constructor, since no parameter
 * has a default. A JSON object missing a key then leaves Int properties at 0, and language or
 * crDate at null despite their non-null types. Several properties that read like flags, such as
 * visible, certificate and hasBanner, are plain Int values, not Boolean. The Date properties parse
 * with whatever date format the Gson instance is configured with. Because this is a data class,
 * equals, hashCode and copy cover every property listed here.
 */
data class BackendCourse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("system_user_id")
    val systemUserId: Int,

    @SerializedName("system_user_admin_id")
    val systemUserAdminId: Int,

    @SerializedName("title")
    val title: String?,

    @SerializedName("sub_title")
    val subTitle: String?,

    @SerializedName("description_header")
    val descriptionHeader: String?,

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

    @SerializedName("banner_image_url")
    val bannerImageUrl: String?,

    @SerializedName("banner_image_filename")
    val bannerImageFilename: String?,

    @SerializedName("background_image_url")
    val backgroundImageUrl: String?,

    @SerializedName("background_image_filename")
    val backgroundImageFilename: String?,

    @SerializedName("background_result_image_url")
    val backgroundResultImageUrl: String?,

    @SerializedName("background_result_image_filename")
    val backgroundResultImageFilename: String?,

    @SerializedName("category")
    val category: String?,

    @SerializedName("category_id")
    val categoryId: Int?,

    @SerializedName("language")
    val language: String,

    @SerializedName("visible")
    val visible: Int,

    @SerializedName("forced_order")
    val forcedOrder: Int,

    @SerializedName("certificate")
    val certificate: Int,

    @SerializedName("certificate_valid_days")
    val certificateValidDays: Int,

    @SerializedName("certificate_must_be_approved")
    val certificateMustBeApproved: Int?,

    @SerializedName("correct_count_for_certificate")
    val correctCountForCertificate: Int,

    @SerializedName("warning_days")
    val warningDays: Int,

    @SerializedName("points")
    val points: Int,

    @SerializedName("points_test_certificate")
    val pointsTestCertificate: Int,

    @SerializedName("duration")
    val duration: Int?,

    @SerializedName("comment")
    val comment: String?,

    @SerializedName("last_notification_sent")
    val lastNotificationSent: Date?,

    @SerializedName("crDate")
    val crDate: Date,

    @SerializedName("mdDate")
    val mdDate: Date?,

    @SerializedName("image_mdDate")
    val imageMdDate: Date?,

    @SerializedName("banner_sort")
    val bannerSort: Int,

    @SerializedName("sort")
    val sort: Int,

    @SerializedName("has_banner")
    val hasBanner: Int,

    @SerializedName("certificate_template_url")
    val certificateTemplateUrl: String?,

    @SerializedName("certificate_template_filename")
    val certificateTemplateFilename: String?,

    @SerializedName("certificate_template_thumbnail_url")
    val certificateTemplateThumbnailUrl: String?,

    @SerializedName("certificate_template_thumbnail_filename")
    val certificateTemplateThumbnailFilename: String?,

    @SerializedName("publish_end")
    val publishEnd: Date?,

    @SerializedName("points_for_certificate")
    val pointsForCertificate: Int?,

    @SerializedName("is_mandatory")
    val isMandatory: Int?,

    @SerializedName("approval_required")
    val approvalRequired: Int?,

    @SerializedName("certify_tries_count")
    val certifyTriesCount: Int?,

    @SerializedName("certify_tries_interval")
    val certifyTriesInterval: Int?,

    @SerializedName("certify_time")
    val certifyTime: Int?
)
