/*
 * Maps a JSON reply with a customer-seminar id, state, approval and waiting number onto nullable
 * properties.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

/**
 * State and Approved stay raw integers with no meaning given here. An absent key yields null, not
 * zero.
 */
data class SeminarBookingAnswer(
        @SerializedName("Status")
        override val status: String?,
        @SerializedName("Message")
        override val message: String?,
        @SerializedName("CustomerSeminarId")
        val customerSeminarId: Int?,
        @SerializedName("State")
        val state: Int?,
        @SerializedName("Approved")
        val approved: Int?,
        @SerializedName("WaitingNr")
        val waitingNr: Int?,
        @SerializedName("Servertime")
        val serverTime: String?) : LemonStatus
