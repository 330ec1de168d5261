/*
 * Room entity for the "user" table: one row per id, and every other column is nullable.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User(
        @PrimaryKey val id: Int, val firstName: String?, val lastName: String?,
        val email: String?, val avatarUrl: String?
) {
}
