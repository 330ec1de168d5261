/*
 * Maps a category record from JSON through Gson and lets it travel inside an Android Parcel.
 * writeToParcel writes the six fields in declaration order, and Creator reads them back in exactly
 * that order, so any added or reordered field must change both together. CREATOR in the companion
 * is the static field Android uses to rebuild instances.
 */
package com.synotia.lemon.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class BackendCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("system_user_id")
    val systemUserId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("crDate")
    val crDate: Date,
    @SerializedName("mdDate")
    val mdDate: Date?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeInt(systemUserId)
            writeString(name)
            writeInt(sort)
            // Both dates go through Java serialization, so mdDate can be written and read back as
            // null.
            writeSerializable(crDate)
            writeSerializable(mdDate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BackendCategory> {
        override fun createFromParcel(parcel: Parcel): BackendCategory {
            // The `!!` throws if the parcel holds a null string for name.
            return BackendCategory(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<BackendCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackendCategory> = Creator()
    }
}
