/*
 * Room access to the category table: listing ordered by id, bulk insert that replaces rows on a
 * key clash, single-row delete by primary key, and lookup by id.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Category

@Dao
interface CategoryDao {
    @Query("SELECT * FROM category ORDER BY id")
    fun getAll(): List<Category>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(asset: List<Category>)

    @Delete
    fun delete(asset: Category)

    /**
     * Returns the Category whose id matches the given param.
     */
    @Query("SELECT * FROM category WHERE id = :id LIMIT 1")
    fun get(id: Int): Category
}
