/*
 * Room entity for the "userContent" table; Room assigns the id on insert. Only testTries and
 * lastTestDate are mutable, so they can be updated in place.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "userContent")
data class UserContent(
        @PrimaryKey(autoGenerate = true) val id: Int, val contentId: Int?, val courseId: Int?, val progress: Double?,
        val cookie: String?, val seenDate: Date?, val vote : Int?, val createdDate: Date,
        val ratingDialogSeen: Boolean, var testTries: Int, var lastTestDate: Date?
) {
}
