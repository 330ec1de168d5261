/*
 * Room table row for one news item, holding titles, image URLs, text or a content URL with file
 * size, two dates and a seen flag.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Every field except id and seen is nullable, so readers must handle missing values.
 */
@Entity(tableName = "news")
data class News(@PrimaryKey val id: Int,
                val title: String?,
                val subTitle: String?,
                val imageSubTitle: String?,
                val thumbnailUrl: String?,
                val detailImageUrl: String?,
                val fileSize: Int?,
                val content: String?,
                val contentUrl: String?,
                val lastModifiedDate: Date?,
                val creationDate: Date?,
                val seen: Boolean)
