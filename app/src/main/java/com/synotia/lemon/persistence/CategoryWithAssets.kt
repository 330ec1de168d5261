/*
 * Room result pairing a category with every asset whose categoryId equals its id.
 */
package com.synotia.lemon.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class CategoryWithAssets(
    @Embedded val category: Category,
    @Relation(parentColumn = "id", entityColumn = "categoryId") val assets: List<Asset>
)
