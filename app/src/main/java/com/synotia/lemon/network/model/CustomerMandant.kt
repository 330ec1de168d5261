/*
 * Describes one customer mandant as Gson maps it from JSON, with the key for each field given by
 * SerializedName. Gson fills fields reflectively, so a missing key can leave even a non-null
 * property such as name-free crDate null at runtime.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CustomerMandant(
    @SerializedName("id") val id: Int,
    @SerializedName("system_user_id") val systemUserId: Int,
    @SerializedName("system_user_admin_id") val systemUserAdminId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("logo_filename") val logoFileName: String?,
    @SerializedName("certificate_background_url") val certificateBackgroundUrl: String?,
    @SerializedName("certificate_background_filename") val certificateBackgroundFilename: String?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("firebase_msg_key") val firebaseMsgKey: String?,
    @SerializedName("crDate") val crDate: Date,
    @SerializedName("mdDate") val mdDate: Date?
)
