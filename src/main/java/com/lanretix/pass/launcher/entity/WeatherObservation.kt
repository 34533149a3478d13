/*
 * Wraps the single LNAME value as lname and carries it across an Android Parcel as one nullable
 * string, written and read at the same position.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherObservation(
    @Json(name = "LNAME") val lname: String?
) : Parcelable {
    /**
     * Must mirror the single writeString in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeatherObservation> {

            override fun createFromParcel(parcel: Parcel): WeatherObservation =
                WeatherObservation(parcel)

            override fun newArray(size: Int): Array<WeatherObservation?> = arrayOfNulls(size)
        }
    }
}
