/*
 * Room table row pairing an id with an optional seen date.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "newsSeen")
data class NewsSeen(@PrimaryKey val id: Int,
                    val seenDate: Date?)
