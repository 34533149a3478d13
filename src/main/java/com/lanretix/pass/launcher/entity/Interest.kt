/*
 * Holds one interest's id and name, read from JSON by the generated Moshi adapter and carried
 * between Android components as a Parcelable.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Interest(val id: Int, val name: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Interest> = Creator()
    }

    class Creator : Parcelable.Creator<Interest> {
        override fun createFromParcel(parcel: Parcel): Interest {
            return Interest(parcel)
        }

        override fun newArray(size: Int): Array<Interest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    /**
     * Reads id then name in the same order writeToParcel writes them; a null name in the parcel
     * throws here.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!)
}
