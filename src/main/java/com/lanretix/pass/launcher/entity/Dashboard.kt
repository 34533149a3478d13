/*
 * Bundles the dashboard's weather list with optional point and navitime data, readable from JSON
 * and passable as a Parcelable.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Dashboard(
    val weather: List<WeatherNews>?,
    @Json(name = "point")
    val point: AuIdInquiry? = null,
    @Json(name = "navitime")
    val naviTime: NaviTime? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list is written as a 0 flag for null, or as a 1 flag, its size and each item's own
     * parcel data. createFromParcel reads these back in the same order, so both sides must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (weather == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weather.size)
            weather.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeValue(point)
        dest.writeValue(naviTime)
    }

    companion object CREATOR : Parcelable.Creator<Dashboard> {
        /**
         * readValue uses Dashboard's class loader to rebuild what writeValue recorded; the cast
         * throws if the stored value is of another type.
         */
        override fun createFromParcel(parcel: Parcel): Dashboard {
            return Dashboard(
                weather = if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    ArrayList<WeatherNews>(count).apply {
                        for (i in 0 until count) {
                            add(WeatherNews.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                point = parcel.readValue(Dashboard::class.java.classLoader) as AuIdInquiry?,
                naviTime = parcel.readValue(Dashboard::class.java.classLoader) as NaviTime?
            )
        }

        override fun newArray(size: Int): Array<Dashboard?> {
            return arrayOfNulls(size)
        }
    }
}
