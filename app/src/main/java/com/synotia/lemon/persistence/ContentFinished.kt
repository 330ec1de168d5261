package com.synotia.lemon.persistence

import java.util.Date

data class ContentFinished(
	val id: Int,

	val customerId: Int,

	val contentId: Int?,

	val courseId: Int?,

	val pointsReceived: Double,

	val createdAt: Date,

	val localOnly: Boolean
)
