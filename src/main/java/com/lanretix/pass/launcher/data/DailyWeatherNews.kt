/*
 * Holds one day of a five-day forecast decoded from JSON keys such as MAXT and POP, turns its
 * numbers into display strings, and derives three icon resource names. setIconCode has to run
 * before the image getters, because it fills weatherIconCode, which otherwise stays null and makes
 * each getter return "ic_empty". Each getter takes one character of a three-character icon code by
 * position and builds "ic_" plus the WeatherIconType.fromCode result. writeToParcel and CREATOR
 * share one field order, with an int presence flag before each nullable number.
 */
package com.lanretix.pass.launcher.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Locale

/**
 * 5day weather forecast 뉴스 데이터
 ********************************************************************/
data class DailyWeatherNews(

    @Json(name = "time")
    var dateString : String?,

    @Json(name = "MAXT")
    var highTemperature : Float?,

    @Json(name = "MINT")
    var lowTemperature : Float?,

    @Json(name = "WX")
    var weatherCode : String?,

    @Json(name = "POP")
    var changeOfPrecipitation : Int?,

    @Json(name = "holiday")
    private var isHoliday : Int?,

    private var weatherIconCode: String? = null
) : Parcelable {

    /** 온도값 정수로 반환 */
    fun getHighTempString() : String {
        // toInt truncates toward zero, so 23.7 shows as "23" and -1.5 as "-1"; a missing value
        // shows as "-".
        return if(highTemperature != null) {
            "${highTemperature!!.toInt()}"
        }else{
            "-"
        }
    }

    /** 온도값 정수로 반환 */
    fun getLowTempString() : String {
        return if(lowTemperature != null) {
            "${lowTemperature!!.toInt()}"
        }else{
            "-"
        }
    }

    /** 강수확률 포매팅 */
    fun getPrecipitationString() : String {
        // Unlike the temperatures, a missing value shows as "0%" rather than "-"; 40 becomes
        // "40%".
        return if(changeOfPrecipitation != null) {
            "$changeOfPrecipitation%"
        }else{
            "0%"
        }
    }

    /** 날씨 아이콘 코드 String resource 대체 */
    fun setIconCode(context: Context?) {

        // Looks up a string resource named weathericon plus the code, e.g. weathericon12;
        // getIdentifier returns 0 when no such resource exists, and a null context also yields 0.
        val id = context?.resources?.getIdentifier("weathericon${weatherCode}", "string", context.packageName) ?: 0
        weatherIconCode = when(id) {
            // The one-character "0" fails the length check in the image getters, so all three then
            // return "ic_empty".
            0 -> { "0"}
            else -> { context?.resources?.getString(id) }
        }
    }

    /**
     * For an icon code "ABC", left uses "a", middle "b" and right "c", lowercased with Locale.US
     * so the result does not depend on the device locale.
     */
    fun getLeftWeatherImage() = if (weatherIconCode != null && weatherIconCode!!.length== 3) {
        "ic_${WeatherIconType.fromCode(weatherIconCode!!.substring(0,1).lowercase(Locale.US))}"
    }else{
        "ic_empty"
    }

    fun getMiddleWeatherImage() = if (weatherIconCode != null && weatherIconCode!!.length== 3) {
        "ic_${WeatherIconType.fromCode(weatherIconCode!!.substring(1,2).lowercase(Locale.US))}"
    }else{
        "ic_empty"
    }

    fun getRightWeatherImage() = if (weatherIconCode != null && weatherIconCode!!.length== 3) {
        "ic_${WeatherIconType.fromCode(weatherIconCode!!.substring(2,3).lowercase(Locale.US))}"
    }else{
        "ic_empty"
    }

    companion object CREATOR : Parcelable.Creator<DailyWeatherNews> {
        override fun createFromParcel(parcel: Parcel): DailyWeatherNews {
            // Reads fields in exactly the order writeToParcel writes them; a leading int 0 means
            // the number was null, any other value means the number follows.
            return DailyWeatherNews(
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readFloat(),
                if(parcel.readInt()==0) null else parcel.readFloat(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DailyWeatherNews?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(dateString)
        if(highTemperature==null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeFloat(highTemperature!!) }
        if(lowTemperature==null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeFloat(lowTemperature!!) }
        parcel.writeString(weatherCode)
        if(changeOfPrecipitation==null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(changeOfPrecipitation!!) }
        if(isHoliday==null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(isHoliday!!) }
        parcel.writeString(weatherIconCode)
    }
}
