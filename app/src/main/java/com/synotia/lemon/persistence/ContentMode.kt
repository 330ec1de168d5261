/*
 * ContentMode is a Room row keyed by assetId together with singleEntry, so one asset can have up
 * to two rows.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity

@Entity(tableName = "content_mode", primaryKeys = ["assetId", "singleEntry"])
data class ContentMode(
	val assetId: Int,

	val singleEntry: Boolean,

	val hasBanner: Boolean,

	val sortOrder: Int
)
