/*
 * Maps a trainer to a Room table row and lets it travel through an Android Parcel. writeToParcel
 * writes the fields in one fixed order, and Creator.createFromParcel reads them back in that same
 * order, so any change to one must be mirrored in the other. The nullable mandantId is written as
 * a presence int plus its value, strings go through writeString, and both dates are written as
 * Serializable objects.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.synotia.lemon.persistence.dao.seminar.IC_TABLE_TRAINER
import java.util.Date

@Entity(tableName = IC_TABLE_TRAINER)
data class Trainer(
        @PrimaryKey val id: Int,
        val mandantId: Int?,
        val firstName: String?,
        val lastName: String?,
        val title: String?,
        val organizer: String?,
        val phone: String?,
        val email: String,
        val description: String?,
        val thumbnailUrl: String?,
        val thumbnailFilename: String?,
        val detailImageUrl: String?,
        val detailImageFilename: String?,
        val createdDate: Date,
        val modifiedDate: Date?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must match the order of constructor arguments in createFromParcel,
        // because a Parcel carries no field names.
        out.writeInt(id)
        // presence flag followed by the value
        if (mandantId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mandantId)
        }
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(title)
        out.writeString(organizer)
        out.writeString(phone)
        // email is non-null, and createFromParcel reads it back with a not-null assertion.
        out.writeString(email)
        out.writeString(description)
        out.writeString(thumbnailUrl)
        out.writeString(thumbnailFilename)
        out.writeString(detailImageUrl)
        out.writeString(detailImageFilename)
        // createdDate is cast back to a non-null Date, while modifiedDate may come back as null.
        out.writeSerializable(createdDate)
        out.writeSerializable(modifiedDate)
    }

    class Creator : Parcelable.Creator<Trainer> {
        override fun createFromParcel(parcel: Parcel): Trainer {

            // Reading mandantId: a written 0 gives null, and a written 1 followed by 42 gives 42.
            return Trainer(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date?
            )
        }
        /**
         * Fills the array with nulls; the framework fills in the entries.
         */
        override fun newArray(size: Int): Array<Trainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trainer> = Creator()
    }
}
