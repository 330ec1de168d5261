/*
 * Reads and writes rows of the assets table through Room queries, with filters for visibility,
 * category, an id list, favorites and entries in userContent. Every list query sorts by asset id,
 * and insertAll replaces a stored row whose key clashes.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Asset

@Dao
interface AssetDao {
    @Query("SELECT * FROM assets ORDER BY id")
    fun getAll(): List<Asset>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(asset: List<Asset>)

    @Delete
    fun delete(asset: Asset)

    @Query("SELECT * FROM assets WHERE assets.visible = 1 ORDER BY id")
    fun getAllVisible(): List<Asset>

    @Query("SELECT * FROM assets WHERE assets.id = :id LIMIT 1")
    fun get(id: Int): Asset

    /**
     * Inner join with favorite, so an asset with no favorite row is left out, and one with several
     * matching rows comes back once per row.
     */
    @Query("SELECT assets.* FROM assets INNER JOIN favorite ON favorite.contentId = assets.id ORDER BY assets.id")
    fun getAllFavorites(): List<Asset>

    @Query("DELETE FROM assets")
    fun deleteAll()

    @Query("SELECT COUNT(id) AS result_count FROM assets")
    fun count(): Long

    @Query("SELECT * FROM assets WHERE assets.categoryId = :categoryId ORDER BY id")
    fun getAllInCategory(categoryId: Int): List<Asset>

    @Query("SELECT * FROM assets WHERE assets.visible = 1 AND assets.id IN (SELECT DISTINCT contentId FROM userContent) ORDER BY id")
    fun getAllInProgress(): List<Asset>

    @Query("SELECT * FROM assets WHERE assets.id IN (:ids) ORDER BY assets.id")
    fun getAllIn(ids: List<Int>): List<Asset>
}
