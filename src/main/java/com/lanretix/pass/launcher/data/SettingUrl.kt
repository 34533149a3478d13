/*
 * Title and URL pair that can travel through an Android Parcel; writeToParcel and createFromParcel
 * handle the fields in the same order.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable

data class SettingUrl(val title: String, val url: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SettingUrl> {
        override fun createFromParcel(parcel: Parcel): SettingUrl {
            // Reads title then url, matching the write order; a null read throws a
            // NullPointerException from !!.
            return SettingUrl(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SettingUrl?> {
            return arrayOfNulls(size)
        }
    }
}
