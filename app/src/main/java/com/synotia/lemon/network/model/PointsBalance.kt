/*
 * Carries a points count, which may be null, along with the Status and Message fields required by
 * LemonStatus.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import com.synotia.lemon.network.apis.LemonStatus

data class PointsBalance(
    @SerializedName("Status") override val status: String?,
    @SerializedName("Message") override val message: String?,
    @SerializedName("points") val points: Int?
) : LemonStatus
