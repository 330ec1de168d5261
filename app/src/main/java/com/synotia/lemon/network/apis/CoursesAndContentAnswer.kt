/*
 * Holds one backend reply that bundles courses, contents, approval requests, categories,
 * questions, news, favourites and seminar points, each mapped by Gson from the JSON key in its
 * @SerializedName. Every list is nullable: a key missing from the JSON leaves its list null, so
 * callers must tell a missing list apart from an empty one.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName
import com.synotia.lemon.network.model.BackendCategory
import com.synotia.lemon.network.model.BackendContent
import com.synotia.lemon.network.model.BackendContentFinished
import com.synotia.lemon.network.model.BackendCourse
import com.synotia.lemon.network.model.BackendCourseContent
import com.synotia.lemon.network.model.BackendCourseQuestion
import com.synotia.lemon.network.model.BackendCustomerContent
import com.synotia.lemon.network.model.BackendCustomerFavorite
import com.synotia.lemon.network.model.BackendCustomerNews
import com.synotia.lemon.network.model.BackendNews
import com.synotia.lemon.network.model.BackendNewsCategory
import com.synotia.lemon.network.model.BackendPointsEarnedForSeminars
import com.synotia.lemon.network.model.ContentApprovalRequest

data class CoursesAndContentAnswer(
    @SerializedName("Courses")
    val courses: List<BackendCourse>?,
    @SerializedName("CourseContents")
    val courseContent: List<BackendCourseContent>?,
    @SerializedName("Contents")
    val contents: List<BackendContent>?,
    @SerializedName("ContentsForCourses")
    val contentForCourse: List<BackendContent>?,
    @SerializedName("ContentApprovalRequests")
    val contentApprovalRequests: List<ContentApprovalRequest>?,
    @SerializedName("Categories")
    val categories: List<BackendCategory>?,
    @SerializedName("CoursesQuestions")
    val courseCourseQuestions: List<BackendCourseQuestion>?,
    @SerializedName("ContentQuestions")
    val contentCourseQuestions: List<BackendCourseQuestion>?,
    @SerializedName("ContentsFinished")
    val finishedContent: List<BackendContentFinished>?,
    @SerializedName("CustomerContents")
    val customerContents: List<BackendCustomerContent>?,
    @SerializedName("News")
    val news: List<BackendNews>?,
    @SerializedName("NewsCategories")
    val newsCategories: List<BackendNewsCategory>?,
    @SerializedName("CustomerNews")
    val customerNews: List<BackendCustomerNews>?,
    @SerializedName("CustomerFavorites")
    val customerFavorites: List<BackendCustomerFavorite>?,
    @SerializedName("PointsEarnedForSeminars")
    val pointsEarnedForSeminars: List<BackendPointsEarnedForSeminars>?
)
