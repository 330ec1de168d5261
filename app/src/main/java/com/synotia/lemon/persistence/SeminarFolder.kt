/*
 * Defines a Room table row for a seminar folder that can also travel between Android components as
 * a Parcel. writeToParcel flattens the fields in declaration order, and the Parcel constructor,
 * called by CREATOR.createFromParcel, reads them back in exactly that order. Any field added or
 * moved must be changed in both places.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.synotia.lemon.persistence.dao.seminar.IC_TABLE_SEMINAR_FOLDER
import java.util.Date

@Entity(tableName = IC_TABLE_SEMINAR_FOLDER)
data class SeminarFolder(
    @PrimaryKey val id: Int,
    val mandantId: Int?,
    val title1: String?,
    val title2: String?,
    val description: String?,
    val thumbnailUrl: String?,
    val thumbnailFilename: String?,
    val detailImageUrl: String?,
    val detailImageFilename: String?,
    val language: String,
    val visible: Int,
    val sort: Int,
    val createdDate: Date,
    val modifiedDate: Date?,
    val imageModifiedDate: Date?
): Parcelable {
    /**
     * Restores a folder from a parcel. The nullable mandantId uses one int when its flag is 0 and
     * two otherwise. language is non-null-asserted because writeToParcel writes the non-null
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) {null} else {parcel.readInt()},
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The inner writeInt(1) for mandantId runs while the argument is evaluated, so it lands before
     * the value: mandantId 7 writes 1 then 7, and null writes a lone 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Nullable id: 0 when absent, otherwise a 1 flag followed by the value
        parcel.writeInt(if (mandantId == null) {0} else {parcel.writeInt(1); mandantId})
        parcel.writeString(title1)
        parcel.writeString(title2)
        parcel.writeString(description)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(thumbnailFilename)
        parcel.writeString(detailImageUrl)
        parcel.writeString(detailImageFilename)
        parcel.writeString(language)
        parcel.writeInt(visible)
        parcel.writeInt(sort)
        // Dates go through Java serialization. createdDate is non-null, so the constructor's cast
        // to Date holds, while the other two dates may be written as null.
        parcel.writeSerializable(createdDate)
        parcel.writeSerializable(modifiedDate)
        parcel.writeSerializable(imageModifiedDate)
    }

    /**
     * The Parcelable.Creator that Android uses to rebuild folders from a parcel and to allocate
     * typed arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<SeminarFolder> {
        override fun createFromParcel(parcel: Parcel): SeminarFolder {
            return SeminarFolder(parcel)
        }

        override fun newArray(size: Int): Array<SeminarFolder?> {
            return arrayOfNulls(size)
        }
    }
}
