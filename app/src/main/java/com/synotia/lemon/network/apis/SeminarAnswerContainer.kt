/*
 * Wraps the seminar payload in a reply envelope with status, message and server time.
 */
package com.synotia.lemon.network.apis

import com.google.gson.annotations.SerializedName

/**
 * Every field here is nullable, so a reply without a Data key parses with answer null rather than
 * failing.
 */
data class SeminarAnswerContainer(@SerializedName("Status")
                      override val status: String?,
                                  @SerializedName("Message")
                      override val message: String?,
                                  @SerializedName("Data")
                      val answer: SeminarAnswer?,
                      @SerializedName("Servertime")
                      val serverTime: String?) : LemonStatus
