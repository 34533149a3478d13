/*
 * Immutable thumbnail record (id, URL and pixel size) that can cross a Parcel; writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable

data class Thumbnail(
    val id: Long,
    val url: String,
    val width: Int,
    val height: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Thumbnail> {
        /**
         * Reads back the order writeToParcel used; readString()!! throws if the url slot held
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Thumbnail {
            return Thumbnail(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls(size)
        }
    }
}
