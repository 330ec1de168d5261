/*
 * ContentFinished records in the Room table "content_finished" the points a customer received, and
 * Room generates the id when an insert passes 0.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "content_finished")
data class ContentFinished(
	@PrimaryKey(autoGenerate = true) val id: Int,

	val customerId: Int,

	val contentId: Int?,

	val courseId: Int?,

	val pointsReceived: Double,

	val createdAt: Date,

	val localOnly: Boolean
)
