/*
 * Maps a password-forgotten response: the LemonStatus fields plus accountFound, a nullable integer
 * rather than a boolean.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class PasswordForgottenAnswer(
        @SerializedName("Status") override val status: String?,
        @SerializedName("Message") override val message: String?,
        @SerializedName("accountFound") val accountFound: Int?
) : LemonStatus
