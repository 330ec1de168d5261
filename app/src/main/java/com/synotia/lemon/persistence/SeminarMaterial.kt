/*
 * Defines a Room table row for a seminar material carrying a seminarId, and makes it Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, called by
 * CREATOR.createFromParcel, reads them in that same order. Four nullable Int fields each carry a
 * leading 0/1 presence flag, so the reader and writer must agree on both order and flags.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.synotia.lemon.persistence.dao.seminar.IC_TABLE_SEMINAR_MATERIALS
import java.util.Date

@Entity(tableName = IC_TABLE_SEMINAR_MATERIALS)
data class SeminarMaterial(
    @PrimaryKey val id: Int,
    val seminarId: Int,
    val title1: String?,
    val title2: String?,
    val description: String?,
    val language: String,
    val visible: Int,
    val contentId: Int?,
    val courseId: Int?,
    val contentType: Int,
    val contentUrl: String?,
    val contentFilename: String?,
    val contentFileType: String?,
    val fileSize: Int?,
    val fileDuration: Int?,
    val createdDate: Date,
    val modifiedDate: Date?
): Parcelable {
    /**
     * Each nullable Int reads its flag first and reads a value only when the flag is non-zero. The
     * number of ints consumed therefore depends on which of contentId, courseId, fileSize and
     * fileDuration were present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) {null} else {parcel.readInt()},
        if (parcel.readInt() == 0) {null} else {parcel.readInt()},
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {null} else {parcel.readInt()},
        if (parcel.readInt() == 0) {null} else {parcel.readInt()},
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(seminarId)
        parcel.writeString(title1)
        parcel.writeString(title2)
        parcel.writeString(description)
        parcel.writeString(language)
        parcel.writeInt(visible)
        // Example: contentId 42 writes 1 then 42, while a null contentId writes a single 0. The
        // same pattern repeats below for courseId, fileSize and fileDuration.
        if (contentId == null) {parcel.writeInt(0)} else {parcel.writeInt(1); parcel.writeInt(contentId)}
        if (courseId == null) {parcel.writeInt(0)} else {parcel.writeInt(1); parcel.writeInt(courseId)}
        parcel.writeInt(contentType)
        parcel.writeString(contentUrl)
        parcel.writeString(contentFilename)
        parcel.writeString(contentFileType)
        if (fileSize == null) {parcel.writeInt(0)} else {parcel.writeInt(1); parcel.writeInt(fileSize)}
        if (fileDuration == null) {parcel.writeInt(0)} else {parcel.writeInt(1); parcel.writeInt(fileDuration)}
        // Dates use Java serialization. modifiedDate may be written as null and is read back with
        // a nullable cast.
        parcel.writeSerializable(createdDate)
        parcel.writeSerializable(modifiedDate)
    }

    /**
     * The Creator Android uses to rebuild materials from a parcel and to allocate typed arrays of
     * them.
     */
    companion object CREATOR : Parcelable.Creator<SeminarMaterial> {
        override fun createFromParcel(parcel: Parcel): SeminarMaterial {
            return SeminarMaterial(parcel)
        }

        override fun newArray(size: Int): Array<SeminarMaterial?> {
            return arrayOfNulls(size)
        }
    }
}
