/*
 * Carries the dashboard response: an optional list of WeatherNews and an optional AuIdInquiry.
 * Parceling writes the list as a presence flag, a count and each element through WeatherNews's own
 * writeToParcel, then the point through writeValue; createFromParcel reads them back in that
 * order.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/** Dashboard API 응답 모델 */
data class Dashboard(val weather: List<WeatherNews>?,
                     @Json(name = "point")
                     val point: AuIdInquiry? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes flag 1 and size 0, so it comes back as an empty list rather than
        // null.
        weather?.let { parcel.writeInt(1); parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: run { parcel.writeInt(0) }
        parcel.writeValue(point)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Dashboard> {

        override fun createFromParcel(parcel: Parcel): Dashboard {
            // The whole list has to be read before point, because readValue picks up right after
            // the last WeatherNews in the parcel.
            return Dashboard(
                if(parcel.readInt()==0) {
                    null
                }else{
                    val size = parcel.readInt()
                    ArrayList<WeatherNews>(size).apply {
                        for (i in 0 until size) {
                            add(WeatherNews.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readValue(Dashboard::class.java.classLoader) as AuIdInquiry?)
        }

        override fun newArray(size: Int): Array<Dashboard?> {
            return arrayOfNulls(size)
        }
    }
}
