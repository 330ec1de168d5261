/*
 * Room entity holding points a customer earned for a seminar, with two optional titles.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, Room names the table after the class.
 */
@Entity
data class PointsEarnedForSeminar(
        @PrimaryKey val id: Int,
        val customerId: Int?,
        val seminarId: Int?,
        val points: Int?,
        val title1: String?,
        val title2: String?
)
