/*
 * Room access to the user table: listing ordered by id, lookup by id, inserts that replace a row
 * with the same key, and deletion of all rows.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.User

@Dao
interface UserDao {
    @Query("SELECT * FROM user ORDER BY id")
    fun getAll(): List<User>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(product: List<User>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    @Query("SELECT * FROM user WHERE id = :id LIMIT 1")
    fun get(id: Int): User

    @Query("DELETE FROM user")
    fun deleteAll()
}
