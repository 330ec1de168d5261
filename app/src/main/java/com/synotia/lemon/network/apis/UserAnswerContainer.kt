/*
 * Gson reply envelope: status and message through LemonStatus, plus an optional UserAnswer payload
 * under Data.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class UserAnswerContainer(
    @SerializedName("Status")
    override val status: String?,
    @SerializedName("Message")
    override val message: String?,
    @SerializedName("Data")
    val data: UserAnswer?
): LemonStatus
