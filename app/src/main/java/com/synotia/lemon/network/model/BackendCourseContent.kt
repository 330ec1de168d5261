/*
 * Gson-parsed record linking a course to a content item, with an integer sort value and a non-null
 * creation date.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class BackendCourseContent(
    @SerializedName("id")
    val id: Int,
    @SerializedName("system_user_id")
    val systemUserId: Int,
    @SerializedName("course_id")
    val courseId: Int,
    @SerializedName("content_id")
    val contentId: Int,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("crDate")
    val crDate: Date
)
