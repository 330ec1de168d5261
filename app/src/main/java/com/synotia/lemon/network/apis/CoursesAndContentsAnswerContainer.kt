/*
 * Models a server reply as JSON-mapped fields: a status and message satisfying LemonStatus, plus
 * an optional courses-and-contents payload and server time.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only status has no default, so code that builds this directly must always pass it; every other
 * field falls back to null.
 */
data class CoursesAndContentsAnswerContainer(
    @SerializedName("Status")
    override val status: String?,
    @SerializedName("Message")
    override val message: String? = null,
    @SerializedName("Data")
    val data: CoursesAndContentAnswer? = null,
    @SerializedName("Servertime")
    val serverTime: Date? = null): LemonStatus
