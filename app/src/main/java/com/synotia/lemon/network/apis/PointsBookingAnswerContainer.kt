/*
 * Wraps a points booking reply: Gson maps the capitalised Status, Message, Data and Servertime
 * keys, and status and message fulfil LemonStatus.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class PointsBookingAnswerContainer(
        @SerializedName("Status") override val status: String?,
        @SerializedName("Message") override val message: String?,
        @SerializedName("Data") val answer: PointsBookingAnswer?,
        @SerializedName("Servertime") val servertime: String?
) : LemonStatus
