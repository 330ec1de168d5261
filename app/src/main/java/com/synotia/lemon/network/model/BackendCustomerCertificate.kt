/*
 * Holds one customer certificate record as Gson decodes it from the backend's JSON. Each
 * constructor property is bound to its wire key through @SerializedName, so a Kotlin name can
 * differ from the key, as crDate becomes createdDate. Being a data class, it gets equals,
 * hashCode, copy and toString over all its properties.
 */
package com.synotia.lemon.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only id, customerId, correctCount, questionCount and createdDate are declared non-null; callers
 * must null-check every other property, including both ids, the file URLs and names, and
 * validUntil, warningSent and reminderSent. The score is kept as two separate Ints, so a caller
 * deriving a share must convert before dividing: 8 / 10 gives 0 in integer arithmetic, while 8.0 /
 * 10 gives 0.8. refId is a String here, unlike the Int? used for the same key in
 * BackendCustomerFavorite.
 */
data class BackendCustomerCertificate(@SerializedName("id")
                                      val id : Int,
                                      @SerializedName("customer_id")
                                      val customerId: Int,
                                      @SerializedName("course_id")
                                      val courseId : Int?,
                                      @SerializedName("content_id")
                                      val contentId : Int?,
                                      @SerializedName("correct_count")
                                      val correctCount : Int,
                                      @SerializedName("question_count")
                                      val questionCount : Int,
                                      @SerializedName("answers")
                                      val answers : String?,
                                      @SerializedName("certificate_file_url")
                                      val certificateFileUrl : String?,
                                      @SerializedName("certificate_pngfile_url")
                                      val certificatePngFileUrl : String?,
                                      @SerializedName("filename")
                                      val filename : String?,
                                      @SerializedName("pngfilename")
                                      val pngFilename : String?,
                                      @SerializedName("thumbnail_file_url")
                                      val thumbnailFileUrl : String?,
                                      @SerializedName("thumbnail_file_name")
                                      val thumbnailFilename : String?,
                                      @SerializedName("valid_until")
                                      val validUntil : Date?,
                                      @SerializedName("warning_sent")
                                      val warningSent : Date?,
                                      @SerializedName("reminder_sent")
                                      val reminderSent : Date?,
                                      @SerializedName("ref_id")
                                      val refId : String?,
                                      @SerializedName("crDate")
                                      val createdDate : Date
)
