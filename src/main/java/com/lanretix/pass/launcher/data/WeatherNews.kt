/*
 * Carries a place's weekly and same-day forecasts plus an observation, filled from the JSON keys
 * mrf and srf and passed between Android components as a Parcelable. loadContent must run before
 * the icons are used, since it asks every forecast entry to set its icon from the Context.
 * writeToParcel and CREATOR.createFromParcel must stay in step. Each list is written as a presence
 * flag, then its size and its entries in order. The observation is written as a flag followed by
 * its own fields.
 */
package com.lanretix.pass.launcher.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class WeatherNews(
    var placeName: String?,
    @Json(name = "mrf")
    val thisWeekWeather: List<DailyWeatherNews>?,
    @Json(name = "srf")
    val todayWeather: List<HourlyWeatherNews>?,
    val observation: WeatherObservation?
) : Parcelable {

    /**
     * 週間天気から今日の天気を抜き取ったもの
     */
    val todaysDailyWeather: DailyWeatherNews?
        get() = thisWeekWeather?.first()

    /**
     * Entries of both lists are updated in place; a null list is skipped.
     */
    fun loadContent(context: Context) {
        // 週間天気と今日の天気の天気状態（晴れ、雨、雪等）にアイコンをつける
        thisWeekWeather?.forEach { it.setIconCode(context) }
        todayWeather?.forEach { it.setIconCode(context) }
    }

    // ---- Parcelable ----

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placeName)

        // A null list writes 0, and a present list writes 1 and then its size, so an empty list
        // comes back as an empty list rather than null.
        if (thisWeekWeather == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thisWeekWeather.size)
            for (weather in thisWeekWeather) {
                weather.writeToParcel(out, flags)
            }
        }

        if (todayWeather == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(todayWeather.size)
            for (weather in todayWeather) {
                weather.writeToParcel(out, flags)
            }
        }

        if (observation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            observation.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherNews> = object : Parcelable.Creator<WeatherNews> {
            override fun createFromParcel(`in`: Parcel): WeatherNews {
                val placeName = `in`.readString()

                var thisWeekWeather: ArrayList<DailyWeatherNews>? = null
                // Despite the name, a nonzero value means the list was written; the flag and size
                // must be read in the same order that writeToParcel wrote them.
                val isDailyWeatherNull = `in`.readInt()
                if (isDailyWeatherNull != 0) {
                    val size = `in`.readInt()
                    // The capacity comes from the parcel's size: a written size of 7 reads back 7
                    // DailyWeatherNews in their written order.
                    thisWeekWeather = ArrayList<DailyWeatherNews>(size)
                    for (i in 0 until size) {
                        thisWeekWeather.add(DailyWeatherNews.CREATOR.createFromParcel(`in`))
                    }
                }

                var todayWeather: ArrayList<HourlyWeatherNews>? = null
                val isHourlyWeatherNull = `in`.readInt()
                if (isHourlyWeatherNull != 0) {
                    val size = `in`.readInt()
                    todayWeather = ArrayList<HourlyWeatherNews>(size)
                    for (i in 0 until size) {
                        todayWeather.add(HourlyWeatherNews.CREATOR.createFromParcel(`in`))
                    }
                }

                var observation: WeatherObservation? = null
                // The observation flag is read only after both lists are fully consumed, because
                // it follows them in the parcel.
                val isObservationNull = `in`.readInt()
                if (isObservationNull != 0) {
                    observation = WeatherObservation.CREATOR.createFromParcel(`in`)
                }

                return WeatherNews(
                    placeName,
                    thisWeekWeather,
                    todayWeather,
                    observation
                )
            }

            override fun newArray(size: Int): Array<WeatherNews?> {
                return arrayOfNulls(size)
            }
        }
    }
}
