/*
 * Holds one hour of weather forecast data decoded by Moshi, and implements Parcelable by hand so
 * it can be passed through Android bundles and intents. The date string is parsed on demand, and
 * setIconCode must be called with a Context to fill weatherIconCode from string resources before
 * that field is useful.
 */
package com.lanretix.pass.launcher.entity

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
data class HourlyWeatherNews(
    @Json(name = "time") val dateStr: String? = null,
    @Json(name = "AIRTMP") val temperature: Float? = null,
    @Json(name = "WX") val weatherCode: String? = null,
    @Json(name = "PREC") val precipitation: Int? = null,
    var weatherIconCode: String? = null
) : Parcelable {

    /**
     * Parsed again on every read, and no parsed value is cached.
     */
    val date: Date?
        get() = parseDate(dateStr)

    private fun parseDate(dateStr: String?) =
        try {
            val sdFormat = SimpleDateFormat("yyyy-MM-dd.HH:mm", Locale.JAPAN)
            sdFormat.parse(dateStr)
        } catch (e: ParseException) {
            null
        }

    fun setIconCode(context: Context?) {
        val resources: Resources? = context?.resources
        val iconNameResId: Int = if (context != null && resources != null) {
            // For weatherCode 100 this looks up the string resource named weathericon100, and a
            // null code becomes weathericonnull.
            resources.getIdentifier("weathericon${weatherCode}", "string", context.packageName)
        } else {
            0
        }

        if (iconNameResId == 0) {
            // Zero means there is no such resource or no context, so the icon falls back to code
            // 0.
            weatherIconCode = "0"
        } else {
            weatherIconCode = if (context != null && resources != null) {
                resources.getString(iconNameResId)
            } else {
                null
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dateStr)

        // Each nullable number is preceded by a 0/1 presence flag, which createFromParcel reads in
        // the same field order.
        if (temperature == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(temperature)
        }

        out.writeString(weatherCode)

        if (precipitation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(precipitation)
        }

        out.writeString(weatherIconCode)
    }

    companion object CREATOR : Parcelable.Creator<HourlyWeatherNews> {
        override fun createFromParcel(parcel: Parcel): HourlyWeatherNews {
            // The arguments follow the write order exactly, and reordering either side misaligns
            // every later field.
            return HourlyWeatherNews(
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readFloat() },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HourlyWeatherNews?> {
            return arrayOfNulls(size)
        }
    }
}
