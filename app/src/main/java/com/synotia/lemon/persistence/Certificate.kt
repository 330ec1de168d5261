/*
 * Certificate is one row of the Room table "certificate", keyed by id, with optional links and
 * dates; isUploaded has no default, so every caller must pass it.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "certificate")
open class Certificate(
	@PrimaryKey val id: Int,

	val customerId: Int,

	val courseId: Int?,

	val contentId: Int?,

	val certificatePdfUrl: String?,

	val pdfFilename: String?,

	var certificatePngUrl: String?,

	var thumbnailUrl: String?,

	val validUntil: Date?,

	val createdDate: Date,

	val refId: String?,

	var inWarningPeriod: Boolean = false,

	var isValid: Boolean = true,

	var isUploaded: Boolean
)
