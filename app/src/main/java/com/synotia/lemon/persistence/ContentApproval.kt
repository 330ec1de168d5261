/*
 * Stores an approval record in the Room table content_approval and lets it pass through an Android
 * Parcel. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order. Each nullable Int is written as a presence flag of 0 or 1, and the value follows only
 * when the flag is 1.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "content_approval")
data class ContentApproval(
    @PrimaryKey val id: Int,
    val contentId: Int?,
    val courseId: Int?,
    val approved: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            // Example: a contentId of 7 writes 1 then 7, while null writes only 0.
            if (contentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(contentId)
            }
            if (courseId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(courseId)
            }
            writeInt(approved)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentApproval> {
        override fun createFromParcel(parcel: Parcel): ContentApproval {
            return ContentApproval(parcel)
        }

        override fun newArray(size: Int): Array<ContentApproval?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must mirror writeToParcel exactly, and a flag of 0 skips the value read.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        contentId = parcel.readInt()
            .let { present -> if (present == 0) null else parcel.readInt() },
        courseId = parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() },
        approved = parcel.readInt()
    )
}
