/*
 * Holds one day's forecast read from JSON and passed between Android components as a Parcelable.
 * The getters turn the raw numbers into display text and split a three-character icon code into
 * three image names. setIconCode fills that code from a string resource keyed by weatherCode.
 * Parcel writing and reading must keep the same field order.
 */
package com.lanretix.pass.launcher.entity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class DailyWeatherNews(
    @Json(name = "time")
    var dateString: String?,

    @Json(name = "MAXT")
    var highTemperature: Float?,

    @Json(name = "MINT")
    var lowTemperature: Float?,

    @Json(name = "WX")
    var weatherCode: String?,

    @Json(name = "POP")
    var changeOfPrecipitation: Int?,

    @Json(name = "holiday")
    var isHoliday: Int?,

    var weatherIconCode: String? = null,
) : Parcelable {

    /**
     * toInt truncates toward zero, so 21.9 shows "21" and -0.5 shows "0"; a missing value shows
     * "-".
     */
    val highTempString: String
        get() = highTemperature?.toInt()?.toString() ?: "-"

    val lowTempString: String
        get() = lowTemperature?.toInt()?.toString() ?: "-"

    /**
     * A missing chance shows as "0%", the same as a real zero; 30 becomes "30%".
     */
    val precipitationString: String
        get() = changeOfPrecipitation?.let { "$it%" } ?: "0%"

    /**
     * Needs exactly three characters. The left, middle and right getters each take one position,
     * lowercase it in Locale.US and prefix the WeatherIconType.fromCode result with "ic_". The "0"
     * that setIconCode stores on a failed lookup has length 1, so all three fall back to
     * "ic_empty".
     */
    val leftWeatherImage: String
        get() = when {
            weatherIconCode != null && weatherIconCode?.length == 3 -> "ic_${WeatherIconType.fromCode(weatherIconCode?.substring(0, 1)?.lowercase(Locale.US))}"
            else -> "ic_empty"
        }

    val middleWeatherImage: String
        get() = when {
            weatherIconCode != null && weatherIconCode?.length == 3 -> "ic_${WeatherIconType.fromCode(weatherIconCode?.substring(1, 2)?.lowercase(Locale.US))}"
            else -> "ic_empty"
        }

    val rightWeatherImage: String
        get() = when {
            weatherIconCode != null && weatherIconCode?.length == 3 -> "ic_${WeatherIconType.fromCode(weatherIconCode?.substring(2, 3)?.lowercase(Locale.US))}"
            else -> "ic_empty"
        }

    /**
     * Looks up a string resource named "weathericon" plus weatherCode in the app's package. A null
     * context or an unknown name gives id 0 and stores "0". A null weatherCode is put into the
     * name as the text "null".
     */
    @SuppressLint("DiscouragedApi")
    fun setIconCode(context: Context?) {
        val code = context?.resources?.getIdentifier("weathericon$weatherCode", "string", context.packageName) ?: 0
        weatherIconCode = if (code == 0) "0" else context?.resources?.getString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is written as a lone 0 flag or as a 1 flag followed by the value, so a
     * high of 21.5 writes 1 then 21.5. createFromParcel reads the fields back in exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dateString)
        if (highTemperature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(highTemperature!!)
        }
        if (lowTemperature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(lowTemperature!!)
        }
        dest.writeString(weatherCode)
        if (changeOfPrecipitation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(changeOfPrecipitation!!)
        }
        if (isHoliday == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isHoliday!!)
        }
        dest.writeString(weatherIconCode)
    }

    companion object CREATOR : Parcelable.Creator<DailyWeatherNews> {
        override fun createFromParcel(parcel: Parcel): DailyWeatherNews {
            return DailyWeatherNews(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DailyWeatherNews?> {
            return arrayOfNulls(size)
        }
    }
}
