/*
 * Carries a JSON reply about a points change as a LemonStatus, with keys mapped by Gson's
 * SerializedName.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class PointsChangedAnswer(
        @SerializedName("Status") override val status: String?,
        @SerializedName("Message") override val message: String? = null,
        @SerializedName("new_pointsum") val newPointSum: Int? = null,
        @SerializedName("points_earned") val pointsEarned: Int? = null
) : LemonStatus
