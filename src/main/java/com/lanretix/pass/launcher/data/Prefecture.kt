/*
 * Holds one prefecture record that Moshi reads from JSON and that Android can pass in a Parcel,
 * with Parcelable implemented by hand.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * エリア（都道府県）
 */
@JsonClass(generateAdapter = true)
data class Prefecture(
    /** ID */
    val id: Int,
    /** エリア（都道府県）名 */
    val name: String,
    /** 地区ID */
    @Json(name = "district_id")
    val districtId: Int,
    /** 表示順 */
    val priority: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Prefecture> {
        /**
         * Reads id, name, districtId, priority in the same order writeToParcel writes them; a null
         * name string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = Prefecture(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Prefecture>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(districtId)
        out.writeInt(priority)
    }
}
