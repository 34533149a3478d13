/*
 * Holds a district's id and name, decoded with a Moshi-generated adapter and parceled as an int
 * followed by a string.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 구역 데이터 모델
 *******************************************************************************/
@JsonClass(generateAdapter = true)
data class District(val id: Int,
                    val name: String,) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<District> {
        override fun createFromParcel(parcel: Parcel): District {
            // Reads id then name, matching writeToParcel; the !! throws NullPointerException if
            // the parcel holds a null string.
            return District(
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<District?> {
            return arrayOfNulls(size)
        }
    }
}
