/*
 * Wraps a login response: Status and Message satisfy LemonStatus, and the profile arrives under
 * Data as a nullable LoginAnswer beside accountId.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class LoginAnswerContainer(
        @SerializedName("Status")
                override val status: String?,
        @SerializedName("Message")
                override val message: String?,
        @SerializedName("accountId") val accountId: Int?,
        @SerializedName("Data") val data: LoginAnswer?
) : LemonStatus
