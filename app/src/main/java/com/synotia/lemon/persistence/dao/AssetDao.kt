package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Asset

@Dao
interface AssetDao {
    @Query("SELECT * FROM asset ORDER BY _id")
    fun getAll(): List<Asset>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(asset: List<Asset>)

    @Delete
    fun delete(asset: Asset)

    @Query("SELECT * FROM asset WHERE asset.coming_soon <= 0 ORDER BY _id")
    fun getAllVisible(): List<Asset>

    @Query("SELECT * FROM asset WHERE asset._id = :id LIMIT 1")
    fun get(id: Int): Asset

    @Query("SELECT * FROM asset INNER JOIN favorite ON favorite.asset_id = asset._id ORDER BY asset._id")
    fun getAllFavorites(): List<Asset>

    @Query("DELETE FROM asset")
    fun deleteAll()

    @Query("SELECT COUNT(_id) AS result_count FROM asset")
    fun count(): Long

    @Query("SELECT * FROM asset WHERE asset.category_id = :categoryId ORDER BY _id")
    fun getAllInCategory(categoryId: Int): List<Asset>

    @Query("SELECT * FROM asset WHERE asset.coming_soon <= 0 AND asset._id IN (SELECT DISTINCT asset_id FROM user_content) ORDER BY _id")
    fun getAllInProgress(): List<Asset>

    @Query("SELECT * FROM asset WHERE asset._id IN (:ids) ORDER BY asset._id")
    fun getAllIn(ids: List<Int>): List<Asset>
}
