/*
 * Holds one customer's record for a content item as Gson decodes it from the backend's JSON, so
 * progress_value arrives as progress and crDate as createdDate.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson binds by the annotated name only, so mixed keys such as seenDate and last_test_date must
 * match the backend exactly. progress is a Double, so fractional values survive decoding; vote,
 * testTries and every date except createdDate may be null.
 */
data class BackendCustomerContent(@SerializedName("id")
                                  val id : Int,
                                  @SerializedName("customer_id")
                                  val customerId: Int,
                                  @SerializedName("content_id")
                                  val contentId : Int?,
                                  @SerializedName("course_id")
                                  val courseId : Int?,
                                  @SerializedName("progress_value")
                                  val progress : Double,
                                  @SerializedName("content_cookie")
                                  val contentCookie : String?,
                                  @SerializedName("seenDate")
                                  val seenDate : Date?,
                                  @SerializedName("vote")
                                  val vote : Int?,
                                  @SerializedName("crDate")
                                  val createdDate : Date,
                                  @SerializedName("test_tries")
                                  val testTries : Int?,
                                  @SerializedName("last_test_date")
                                  val lastTestDate : Date?
)
