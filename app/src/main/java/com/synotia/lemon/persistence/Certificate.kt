package com.synotia.lemon.persistence

import java.util.Date

open class Certificate(
	val id: Int,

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
