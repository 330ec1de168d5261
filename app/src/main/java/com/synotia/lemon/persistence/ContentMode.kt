package com.synotia.lemon.persistence

data class ContentMode(
	val assetId: Int,

	val singleEntry: Boolean,

	val hasBanner: Boolean,

	val sortOrder: Int
)
