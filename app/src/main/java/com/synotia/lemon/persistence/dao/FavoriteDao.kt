/*
 * Keeps favorite rows keyed by content. Rows are added singly or in bulk, and removed one content
 * at a time or all at once.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Favorite

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM favorite ORDER BY contentId")
    fun getAll(): List<Favorite>

    @Insert(onConflict = OnConflictStrategy.IGNORE) // it's ok if we add a favorite twice
    fun insert(fav: Favorite)

    @Query("DELETE FROM favorite WHERE contentId = :contentId")
    fun delete(contentId: Int)

    /**
     * Unlike insert, which skips a clashing row, bulk insert replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(favs: List<Favorite>)

    @Query("DELETE FROM favorite")
    fun deleteAll()

    /**
     * Returns null when the content is not a favorite.
     */
    @Query("SELECT * FROM favorite WHERE contentId = :contentId LIMIT 1")
    fun getFavForContentId(contentId: Int): Favorite?

}
