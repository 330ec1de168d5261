/*
 * Describes one seminar session at a venue as a Room table row that can also travel in an Android
 * Parcel. writeToParcel flattens the fields in a fixed order, and Creator.createFromParcel
 * rebuilds a SeminarVenue by reading them back in that same order. The two methods must always
 * change together. Nullable integers carry a presence flag, and dates are written as serializable
 * values.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.synotia.lemon.persistence.dao.seminar.IC_TABLE_SEMINAR_VENUE
import java.util.Date

@Entity(tableName = IC_TABLE_SEMINAR_VENUE)
data class SeminarVenue(

    @PrimaryKey val id:                 Int,
    val seminarId:          Int,
    val contentId:          Int?,
    val webinarUrl:         String?,
    val venueId:            Int,
    val maxParticipants:    Int?,
    val startDate:          Date,
    val endDate:            Date,
    val startTime:          String,
    val endTime:            String,
    val canceled:           Int,
    val createdDate:        Date,
    val modifiedDate:       Date?

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel field for field. Swapping
     * or inserting a write shifts every later read onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(seminarId)
        // nullable ints are preceded by a presence flag (0 = null, 1 = value follows)
        if (contentId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contentId)
        }
        out.writeString(webinarUrl)
        out.writeInt(venueId)
        if (maxParticipants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxParticipants)
        }
        // modifiedDate may be null, and writeSerializable writes it as such. The reader casts it
        // back to Date?.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeInt(canceled)
        out.writeSerializable(createdDate)
        out.writeSerializable(modifiedDate)
    }

    class Creator : Parcelable.Creator<SeminarVenue> {

        /**
         * Each nullable Int reads its flag first. A null contentId was written as a single 0, so
         * no value int is read. A value of 5 was written as 1 then 5. The !! on startTime and
         * endTime throws if the parcel holds null strings there.
         */
        override fun createFromParcel(parcel: Parcel)   = SeminarVenue(parcel.readInt(),
                                                                       parcel.readInt(),
                                                                       if (parcel.readInt() == 0) null else parcel.readInt(),
                                                                       parcel.readString(),
                                                                       parcel.readInt(),
                                                                       if (parcel.readInt() == 0) null else parcel.readInt(),
                                                                       parcel.readSerializable() as Date,
                                                                       parcel.readSerializable() as Date,
                                                                       parcel.readString()!!,
                                                                       parcel.readString()!!,
                                                                       parcel.readInt(),
                                                                       parcel.readSerializable() as Date,
                                                                       parcel.readSerializable() as Date?)

        override fun newArray(size: Int): Array<SeminarVenue?>  = arrayOfNulls(size)

    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SeminarVenue> = Creator()
    }

}
