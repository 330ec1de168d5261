/*
 * Represents a seminar row stored by Room in the table named by IC_TABLE_SEMINAR, and lets it be
 * passed between Android components through a Parcel. writeToParcel writes every property in
 * declaration order, and Creator.createFromParcel reads them back in exactly that order into the
 * constructor. Adding, removing or reordering a property therefore means changing both methods in
 * step. Nullable strings rely on the Parcel's own null handling, nullable ints carry a presence
 * flag, and dates go through Java serialization.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.synotia.lemon.persistence.dao.seminar.IC_TABLE_SEMINAR
import java.util.Date

@Entity(tableName = IC_TABLE_SEMINAR)
data class Seminar (
    @PrimaryKey val id: Int,
    val systemUserId: Int,
    val mandantId: Int?,
    val seminarFolderId: Int,
    val title1: String?,
    val title2: String?,
    val description: String?,
    val courseContents: String?,
    val requirements: String?,
    val targetGroup: String?,
    val duration: String?,
    val maxParticipants: Int?,
    val mandatory: Int,
    val approvalNecessary: Int,
    val thumbnailUrl: String?,
    val thumbnailFilename: String?,
    val detailImageUrl: String?,
    val detailImageFilename: String?,
    val language: String,
    val visible: Int,
    val isWebinar: Int,
    val feedbackFormUrl: String?,
    val feedbackFormMaterialId: Int?,
    val supportEmail: String?,
    val sort: Int,
    val points: Int,
    val createdDate: Date,
    val modifiedDate: Date?,
    val imageModifiedDate: Date?
) : Parcelable {

    /**
     * Returns 0 because no file descriptors or other special objects are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(systemUserId)
        // For example, mandantId = 7 writes 1 and then 7, while null writes only 0, so the reader
        // must check the flag before it reads a value.
        if (mandantId != null) {
            parcel.writeInt(1)
            parcel.writeInt(mandantId)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeInt(seminarFolderId)
        parcel.writeString(title1)
        parcel.writeString(title2)
        parcel.writeString(description)
        parcel.writeString(courseContents)
        parcel.writeString(requirements)
        parcel.writeString(targetGroup)
        parcel.writeString(duration)
        if (maxParticipants != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxParticipants)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeInt(mandatory)
        parcel.writeInt(approvalNecessary)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(thumbnailFilename)
        parcel.writeString(detailImageUrl)
        parcel.writeString(detailImageFilename)
        // language is non-nullable, so createFromParcel asserts the string it reads back with !!,
        // and a null in this position would throw.
        parcel.writeString(language)
        parcel.writeInt(visible)
        parcel.writeInt(isWebinar)
        parcel.writeString(feedbackFormUrl)
        if (feedbackFormMaterialId != null) {
            parcel.writeInt(1)
            parcel.writeInt(feedbackFormMaterialId)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeString(supportEmail)
        parcel.writeInt(sort)
        parcel.writeInt(points)
        // writeSerializable accepts null, so the optional dates need no presence flag; on reading,
        // createdDate is cast back to a non-null Date.
        parcel.writeSerializable(createdDate)
        parcel.writeSerializable(modifiedDate)
        parcel.writeSerializable(imageModifiedDate)
    }

    /**
     * Rebuilds a Seminar purely by position, so each read must match the type and order of the
     * write at the same position.
     */
    class Creator : Parcelable.Creator<Seminar> {
        /**
         * A flag read as 0 yields null without reading a value, and any other flag reads the
         * following int.
         */
        override fun createFromParcel(parcel: Parcel): Seminar {
            return Seminar(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) { null }
                else { parcel.readInt() },
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) { null }
                else { parcel.readInt() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) { null }
                else { parcel.readInt() },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<Seminar?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Seminar> = Creator()
    }
}
