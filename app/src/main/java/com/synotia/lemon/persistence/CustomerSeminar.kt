/*
 * Room table row linking a customer to a seminar venue, with state, approval, calendar and
 * waiting-number fields, that can also travel between Android components as a Parcelable.
 */
package com.synotia.lemon.persistence

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates the Parcel write and read code from these constructor properties.
 */
@Parcelize
@Entity(tableName = "customerSeminar")
data class CustomerSeminar(@PrimaryKey val id: Int,
                         val customerId: Int,
                         val seminarVenueId: Int,
                         val state: Int,
                         val approved: Int,
                         val calendarUid: String?,
                         val waitingNr: Int?,
                         val createdDate: Date,
                         val modifiedDate: Date?): Parcelable
