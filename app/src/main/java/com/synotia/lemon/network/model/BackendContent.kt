/*
 * Describes one content record as the backend sends it in JSON, so that Gson can fill it field by
 * field with no logic of its own. Each @SerializedName string is the exact JSON key, and the
 * Kotlin property names can differ from it, as with contentFilename against content_file_name.
 * Renaming a property is therefore harmless, but editing an annotation string silently breaks that
 * mapping.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson builds this class reflectively, without its constructor, because every parameter lacks a
 * default value. Kotlin's null checks never run as a result. A key missing from the JSON leaves an
 * Int at 0 and a String or Date at null, even where the type says non-null, as with language or
 * crDate. The "?" types and the NULLABLE notes mark which fields the code expects to be absent.
 * The flag-like fields such as visible, hasBanner and certificate stay plain Int, with no
 * conversion here, so callers must compare the numbers themselves. The Date fields only parse if
 * the Gson instance's date handling matches the backend's format. As a data class, equals,
 * hashCode and copy cover every property listed.
 */
data class BackendContent(
        @SerializedName("id") val id: Int,
        @SerializedName("content_type") val contentType: Int,

        @SerializedName("visible") val visible: Int,
        @SerializedName("only_in_course") val onlyInCourse: Int,
        @SerializedName("system_user_id") val systemUserId: Int,
        @SerializedName("system_user_admin_id") val systemUserAdminId: Int,
        @SerializedName("title") val title: String?,
        @SerializedName("sub_title") val subTitle: String?,
        @SerializedName("description_header") val descriptionHeader: String?, // NULLABLE
        @SerializedName("description") val description: String?, // NULLABLE

        @SerializedName("thumbnail_url") val thumbnailUrl: String?,
        @SerializedName("thumbnail_filename") val thumbnailFilename: String?,
        @SerializedName("detail_image_url") val detailImageUrl: String?,
        @SerializedName("detail_image_filename") val detailImageFilename: String?,

        @SerializedName("content_url") val contentUrl: String?,
        @SerializedName("content_file_name") val contentFilename: String?, // NULLABLE
        @SerializedName("content_file_type") val contentFileType: String?, // NULLABLE

        @SerializedName("banner_image_url") val bannerImageUrl: String?,
        @SerializedName("banner_image_filename") val bannerImageFilename: String?,

        @SerializedName("category") val category: String?, //NULLABLE
        @SerializedName("category_id") val categoryId: Int?, // NULLABLE

        @SerializedName("language") val language: String,
        @SerializedName("file_size") val fileSize: Int?, //NULLABLE
        @SerializedName("file_duration") val fileDuration: String?, //NULLABLE
        @SerializedName("suitable_for") val suitableFor: String?, //NULLABLE


        @SerializedName("correct_count_for_test_finished") val correctCountForTestFinished: Int,

        @SerializedName("downloads") val downloads: Int,
        @SerializedName("comment") val comment: String?, //NULLABLE
        @SerializedName("vote_count") val voteCount: Int,
        @SerializedName("vote_sum") val voteSum: Int,

        @SerializedName("points") val points: Int,
        @SerializedName("last_notification_sent") val lastNotificationSent: Date?,

        @SerializedName("crDate") val crDate: Date,
        @SerializedName("mdDate") val mdDate: Date?,
        @SerializedName("publish_end") val publishEnd: Date?,
        @SerializedName("image_mdDate") val imageMdDate: Date?,

        @SerializedName("banner_sort") val bannerSort: Int,
        @SerializedName("sort") val sort: Int,

        @SerializedName("has_banner") val hasBanner: Int,

        @SerializedName("certificate") val certificate: Int,
        @SerializedName("certificate_valid_days") val certificateValidDays: Int,
        @SerializedName("certificate_must_be_approved") val certificateMustBeApproved: Int?, // NULLABLE
        @SerializedName("certificate_template_url") val certificateTemplateUrl: String?, // NULLABLE
        @SerializedName("certificate_template_filename") val certificateTemplateFilename: String?, //NULLABLE
        @SerializedName("certificate_template_thumbnail_url") val certificateTemplateThumbnailUrl: String?, // NULLABLE
        @SerializedName("certificate_template_thumbnail_filename") val certificateTemplateThumbnailFilename: String?, // NULLABLE
        @SerializedName("warning_days") val warningDays: Int,

        @SerializedName("streaming_url") val streamingUrl: String?, //NULLABLE
        @SerializedName("reference_id") val referenceId: Int?, // NULLABLE
        @SerializedName("is_mandatory") val isMandatory: Int?, // NULLABLE
        @SerializedName("approval_required") val approvalRequired: Int?, // NULLABLE
        @SerializedName("test_tries_count") val testTriesCount: Int?, // NULLABLE
        @SerializedName("test_tries_interval") val testTriesInterval: Int?, // NULLABLE
        @SerializedName("test_time") val testTime: Int?, // NULLABLE
        @SerializedName("points_are_granted_by_admin") val pointsAreGrantedByAdmin: Int? // NULLABLE
)
