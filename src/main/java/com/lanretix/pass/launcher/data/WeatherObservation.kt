/*
 * Wraps the LNAME field of a weather observation and parcels it as a single nullable string.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class WeatherObservation(
    @Json(name = "LNAME")
    val lname: String?
) : Parcelable {

    // ---- Parcelable ----

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The one string written here is the only value createFromParcel reads back, so any new field
     * must be written and read at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lname)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WeatherObservation> = object : Parcelable.Creator<WeatherObservation> {
            override fun createFromParcel(`in`: Parcel): WeatherObservation {
                return WeatherObservation(`in`.readString())
            }

            override fun newArray(size: Int): Array<WeatherObservation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
