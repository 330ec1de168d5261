/*
 * Holds one content approval record that Gson reads from JSON, and lets Android pass it between
 * components inside a Parcel. writeToParcel writes the five ints in declaration order, and CREATOR
 * reads them back positionally in that same order, so the two lists must change together.
 */
package com.synotia.lemon.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentApprovalRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("system_user_id") val systemUserId: Int,
    @SerializedName("content_id") val contentId: Int,
    @SerializedName("course_id") val courseId: Int,
    @SerializedName("approved") val approved: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(systemUserId)
        out.writeInt(contentId)
        out.writeInt(courseId)
        out.writeInt(approved)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so the Parcelable framework can find it when it rebuilds
     * objects.
     */
    companion object CREATOR : Parcelable.Creator<ContentApprovalRequest> {
        override fun createFromParcel(parcel: Parcel): ContentApprovalRequest {
            return ContentApprovalRequest(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        /**
         * Array slots start as null; the framework fills them.
         */
        override fun newArray(size: Int): Array<ContentApprovalRequest?> {
            return arrayOfNulls(size)
        }
    }

}
