/*
 * Room queries for the customer-seminar table: inserts one row or a list, reads all rows, one row
 * by key or rows filtered by the state column, and deletes by key or all at once.
 */
package com.synotia.lemon.persistence.dao.seminar

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.synotia.lemon.persistence.CustomerSeminar

@Dao
interface CustomerSeminarsDao {

    /**
     * Uses Room's default conflict strategy, so inserting a row whose key already exists aborts
     * with a constraint exception.
     */
    @Insert
    fun insert(customerSeminar: CustomerSeminar)

    @Insert
    fun insertAll(customerSeminars: List<CustomerSeminar>)

    @Query("SELECT * FROM $IC_TABLE_CUSTOMER_SEMINAR")
    fun getAll(): List<CustomerSeminar>

    @Query("SELECT * FROM $IC_TABLE_CUSTOMER_SEMINAR WHERE $IC_COLUMN_STATE IN (2, 3)")
    fun getAllBooked(): List<CustomerSeminar>

    @Query("SELECT * FROM $IC_TABLE_CUSTOMER_SEMINAR WHERE $IC_COLUMN_STATE = 4")
    fun getAllFinished(): List<CustomerSeminar>

    @Query("SELECT * FROM $IC_TABLE_CUSTOMER_SEMINAR WHERE $IC_TABLE_CUSTOMER_SEMINAR.$IC_COLUMN_KEY = :id")
    fun get(id: Int): CustomerSeminar

    @Query("SELECT * FROM $IC_TABLE_CUSTOMER_SEMINAR WHERE $IC_COLUMN_STATE = 1")
    fun getAllMarked(): List<CustomerSeminar>

    /**
     * Deletes nothing when no row has the given key.
     */
    @Query("DELETE FROM $IC_TABLE_CUSTOMER_SEMINAR WHERE $IC_COLUMN_KEY = :customerSeminarId")
    fun delete(customerSeminarId: Int)

    @Query("DELETE FROM $IC_TABLE_CUSTOMER_SEMINAR")
    fun deleteAll()
}
