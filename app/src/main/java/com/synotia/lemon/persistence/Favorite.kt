/*
 * Room table row recording that a customer marked a content item as favorite.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The unique index rejects a second row with the same customerId and contentId pair.
 */
@Entity(tableName = "favorite",  indices = [Index(value = ["customerId", "contentId"],
    unique = true)])
data class Favorite(@PrimaryKey val id: Int,
                    val customerId: Int,
                    val contentId: Int,
                    val creationDate: Date)
