/*
 * Holds one place's weather: a list of daily entries, a list of hourly entries and an observation.
 * It is built either from JSON through the Moshi adapter or from an Android Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them: placeName, then
 * each nullable part behind a 0/1 presence int, then shortName and cityCode. loadContent passes a
 * Context to setIconCode on every daily and hourly entry and leaves the observation untouched.
 */
package com.lanretix.pass.launcher.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherNews(
    var placeName: String?,
    @Json(name = "mrf") val thisWeekWeather: List<DailyWeatherNews>?,
    @Json(name = "srf") val todayWeather: List<HourlyWeatherNews>?,
    val observation: WeatherObservation?,
    @Json(name = "short_name") val shortName: String? = null,
    @Json(name = "citycode") val cityCode: String? = null,
) : Parcelable {

    /**
     * Mirrors the layout from writeToParcel; a mismatch in order or count shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let {
            // A zero flag means the list was null when written, and any non-zero flag counts as
            // present. An empty list (flag 1, count 0) therefore comes back as an empty list, not
            // null.
            if (it == 0) null
            else {
                val newList = mutableListOf<DailyWeatherNews>()
                val count = parcel.readInt()
                for (index in 0 until count) {
                    // Each entry reads its own fields from the current parcel position, so entries
                    // are read strictly one after another.
                    newList.add(DailyWeatherNews.CREATOR.createFromParcel(parcel))
                }
                newList
            }
        },
        parcel.readInt().let {
            if (it == 0) null
            else {
                val newList = mutableListOf<HourlyWeatherNews>()
                val count = parcel.readInt()
                for (index in 0 until count) {
                    newList.add(HourlyWeatherNews.CREATOR.createFromParcel(parcel))
                }
                newList
            }
        },
        parcel.readInt().let {
            // Same presence-flag scheme as the lists, but a single object follows, with no count.
            if (it == 0) null
            else WeatherObservation.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Null when thisWeekWeather is null or empty, otherwise its first element.
     */
    val todaysDailyWeather: DailyWeatherNews? get() = thisWeekWeather?.firstOrNull()

    fun loadContent(context: Context) {
        thisWeekWeather?.forEach { it.setIconCode(context) }
        todayWeather?.forEach { it.setIconCode(context) }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placeName)
        if (thisWeekWeather == null) {
            out.writeInt(0)
        } else {
            // Writes 1 and then the size, so an empty list becomes 1, 0 and stays distinct from
            // null.
            out.writeInt(1)
            out.writeInt(thisWeekWeather.size)
            thisWeekWeather.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (todayWeather == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(todayWeather.size)
            todayWeather.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (observation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            observation.writeToParcel(out, flags)
        }
        // shortName and cityCode go last, matching the final two readString calls in the Parcel
        // constructor.
        out.writeString(shortName)
        out.writeString(cityCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeatherNews> {

            override fun createFromParcel(parcel: Parcel): WeatherNews =
                WeatherNews(parcel)

            override fun newArray(size: Int): Array<WeatherNews?> = arrayOfNulls(size)
        }
    }
}
