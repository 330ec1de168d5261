package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.synotia.lemon.persistence.dao.seminar.IC_TABLE_VENUE
import java.util.Date

/**
 * Represents a location/venue at which courses take place.
 * @param id the unique identifier for the venue
 * @param mandantId the unique identifier for the client
 * @param name the display name of the venue
 * @param street the street
 * @param zip the zip code
 * @param city the city
 * @param country the country
 * @param phone the local phone number
 * @param email the local email-address
 * @param building the building label
 * @param roomNumber the room-number label
 * @param createdDate the creation date
 * @param modifiedDate the modification date
 */
@Entity(tableName = IC_TABLE_VENUE)
data class Venue(
    @PrimaryKey val id: Int,
    val mandantId: Int?,
    val name: String?,
    val street: String?,
    val zip: String?,
    val city: String?,
    val country: String?,
    val phone: String?,
    val email: String?,
    val building: String?,
    val roomNumber: String?,
    val createdDate: Date,
    val modifiedDate: Date?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // a presence flag precedes the optional mandantId
        if (mandantId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mandantId)
        }
        parcel.writeString(name)
        parcel.writeString(street)
        parcel.writeString(zip)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(building)
        parcel.writeString(roomNumber)
        parcel.writeSerializable(createdDate)
        parcel.writeSerializable(modifiedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Venue> {
        override fun createFromParcel(parcel: Parcel): Venue {
            return Venue(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Venue?> {
            return arrayOfNulls(size)
        }
    }
}
