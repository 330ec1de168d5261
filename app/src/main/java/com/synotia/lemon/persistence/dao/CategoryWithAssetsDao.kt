/*
 * Loads every category row in ascending id order and returns each one mapped as a
 * CategoryWithAssets.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.synotia.lemon.persistence.CategoryWithAssets

@Dao
interface CategoryWithAssetsDao {
    @Query("SELECT * FROM category ORDER BY id ASC")
    fun allCoursesWithAssets(): List<CategoryWithAssets>
}
