/*
 * Category is a row of the Room table "category" and is also a Parcelable, so it can pass between
 * Android components by writing its three fields to a Parcel and rebuilding them through CREATOR.
 */
package com.synotia.lemon.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
data class Category(
    @PrimaryKey val id: Int,
    val name: String,
    val sortOrder: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(sortOrder)
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * This reads the fields in the same order writeToParcel wrote them, and the `!!` throws if the
     * stored name is null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        sortOrder = parcel.readInt()
    )
}
