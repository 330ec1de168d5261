/*
 * Holds the profile part of a login response, which Gson fills from JSON through the
 * SerializedName keys. Those keys follow the backend's snake_case and capitalised names rather
 * than the Kotlin property names, so renaming a property leaves the mapping unchanged.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName
import com.synotia.lemon.network.model.BackendCustomerContent
import com.synotia.lemon.network.model.BackendGreetingDialog
import com.synotia.lemon.network.model.CustomerMandant

/**
 * Only firstName, lastName and forumToken are declared non-null; every other field is nullable.
 * passwordChangeFlag arrives as an integer rather than a boolean, removedRights is a list of
 * integers, and the CustomerMandant key is stored under customerMandat.
 */
data class LoginAnswer(
    @SerializedName("firstname") val firstName: String,
    @SerializedName("lastname") val lastName: String,
    @SerializedName("min_app_version_android") val minAppVersionAndroid: Int?,
    @SerializedName("CustomerMandant") val customerMandat: CustomerMandant?,
    @SerializedName("company") val company: String?,
    @SerializedName("password_must_change") val passwordChangeFlag: Int?,
    @SerializedName("points") val points: Int?,
    @SerializedName("forum_token") val forumToken: String,
    @SerializedName("CustomerContents") val customerContents: List<BackendCustomerContent>?,
    @SerializedName("support_email") val supportEmail: String?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("removed_rights") val removedRights: List<Int>?,
    @SerializedName("greeting_dialog") val greetingDialog: BackendGreetingDialog?,
    @SerializedName("points_for_reading_news") val pointsForReadingNews: Int?,
    @SerializedName("points_for_voting") val pointsForVoting: Int?,
    @SerializedName("points_for_feedback") val pointsForFeedback: Int?,
    @SerializedName("points_for_using_search") val pointsForUsingSearch: Int?,
    @SerializedName("redeem_points_url") val redeemPointsUrl: String?
)
