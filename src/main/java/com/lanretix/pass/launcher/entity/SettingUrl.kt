/*
 * Holds a title and a URL. Moshi converts it to and from JSON through its generated adapter, and
 * it can be written to a Parcel as two strings.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingUrl(
    val title: String,
    val url: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingUrl> = object : Parcelable.Creator<SettingUrl> {
            override fun createFromParcel(parcel: Parcel): SettingUrl =
                SettingUrl(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<SettingUrl?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }
}
