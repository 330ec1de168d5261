/*
 * Holds a locally created approval entry in the Room table content_approval_local and makes it
 * Parcelable. Unlike ContentApproval, it has no approved field, and its id may be null before
 * insertion. All three fields use the same presence-flag encoding. writeToParcel and the Parcel
 * constructor must therefore handle them in the same order.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "content_approval_local")
data class ContentApprovalLocal(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,

    val contentId: Int?,

    val courseId: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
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
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentApprovalLocal> {
        override fun createFromParcel(parcel: Parcel): ContentApprovalLocal {
            return ContentApprovalLocal(parcel)
        }

        override fun newArray(size: Int): Array<ContentApprovalLocal?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() },
        contentId = parcel.readInt()
            .let { present -> if (present == 0) null else parcel.readInt() },
        courseId = parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() },
    )
}
