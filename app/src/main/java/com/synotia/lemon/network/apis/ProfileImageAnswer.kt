/*
 * Maps a profile image reply: besides the LemonStatus status and message, it carries the avatar
 * URL from avatar_url.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class ProfileImageAnswer(
        @SerializedName("Status") override val status: String?,
        @SerializedName("Message") override val message: String?,
        @SerializedName("avatar_url") val avatarUrl: String?
) : LemonStatus
