/*
 * Stores a Room row that links a seminar venue id to a trainer id with a creation date, and makes
 * it Parcelable. The write and read paths must mirror each other field by field, and the CREATOR
 * field hands Android the Creator that rebuilds rows.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.synotia.lemon.persistence.dao.seminar.IC_TABLE_SEMINAR_VENUE_TRAINER
import java.util.Date

@Entity(tableName = IC_TABLE_SEMINAR_VENUE_TRAINER)
data class SeminarVenueTrainer(

    @PrimaryKey val id:                 Int,
    val seminarVenueId:     Int,
    val trainerId:          Int,
    val createdDate:        Date

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order is id, seminarVenueId, trainerId, createdDate, and createFromParcel reads in
        // that order, so reordering either side swaps the ids.
        out.writeInt(id)
        out.writeInt(seminarVenueId)
        out.writeInt(trainerId)
        // The Date is written as Serializable and cast back on read.
        out.writeSerializable(createdDate)
    }

    class Creator : Parcelable.Creator<SeminarVenueTrainer> {

        override fun createFromParcel(parcel: Parcel)   = SeminarVenueTrainer(parcel.readInt(),
                                                                              parcel.readInt(),
                                                                              parcel.readInt(),
                                                                              parcel.readSerializable() as Date)

        override fun newArray(size: Int): Array<SeminarVenueTrainer?>  = arrayOfNulls(size)

    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SeminarVenueTrainer> = Creator()
    }

}
