package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The source an article comes from: its name and icon. image_url keeps the JSON key as its name.
 */
data class Feed(
    val title: String?,
    val image_url: String?
) : Parcelable {

    /**
     * Field order must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feed> {
        override fun createFromParcel(parcel: Parcel): Feed {
            return Feed(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Feed?> {
            return arrayOfNulls(size)
        }
    }
}
