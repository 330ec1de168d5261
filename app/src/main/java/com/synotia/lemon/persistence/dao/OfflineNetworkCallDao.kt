/*
 * Queues network calls: rows are read unordered, added by a plain insert that throws on a key
 * clash, and removed singly by primary key.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.synotia.lemon.persistence.OfflineNetworkCall

@Dao
interface OfflineNetworkCallDao {
    @Query("SELECT * FROM OfflineNetworkCall")
    fun getAll(): List<OfflineNetworkCall>

    @Insert
    fun insert(offlineCall: OfflineNetworkCall)

    @Delete
    fun delete(offlineCall: OfflineNetworkCall)
}
