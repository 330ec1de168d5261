/*
 * Holds a Gson-parsed reply with status and message, an optional waiting position and the server
 * time as a string.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

data class SeminarWaitingPositionAnswer(
    @SerializedName("Status")
    override val status: String?,
    @SerializedName("Message")
    override val message: String?,
    @SerializedName("WaitingPosition")
    val waitingPosition: Int?,
    @SerializedName("Servertime")
    val serverTime: String?
): LemonStatus
