/*
 * Gson model of one news category with a name, a sort value and creation and change dates.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A plain class, so equality is by identity only.
 */
class BackendNewsCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("system_user_id") val systemUserId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("sort") val sort: Int,
    @SerializedName("crDate") val crDate: Date,
    @SerializedName("mdDate") val mdDate: Date?
)
