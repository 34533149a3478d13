/*
 * Holds one hourly weather entry whose time, temperature, weather code and precipitation come from
 * JSON keys, and lets it cross process boundaries as a Parcelable. The icon code has no JSON key:
 * it stays null until setIconCode resolves it from Android string resources, and after that it
 * travels with the other fields through writeToParcel and CREATOR.
 */
package com.lanretix.pass.launcher.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class HourlyWeatherNews(
    @param:Json(name = "time") private val dateStr: String ? = null,
    @param:Json(name = "AIRTMP")  val temperature: Float ? = null,
    @param:Json(name = "WX")  private val weatherCode: String ? = null,
    @param:Json(name = "PREC") private val precipitation: Int ? = null,
    private var  weatherIconCode: String ? = null,
) : Parcelable {
    /**
     * Builds a new formatter on each call and turns a ParseException into null, so text that does
     * not match date and hour joined by a dot gives no date.
     */
    private fun parseDate(dateStr: String?): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd.HH:mm", Locale.JAPAN)
        try {
            return sdf.parse(dateStr)
        } catch (e: ParseException) {
            return null
        }
    }

    /**
     * Nothing is cached, so each read parses dateStr again.
     */
    val date: Date?
        /**
         * 日時をパースして[Date]を返却します.
         *
         * @return
         * 日時の[Date].
         */
        get() = parseDate(dateStr)
    /**
     * 天気コードからアイコン画像の文字コードを設定します.
     *
     * @param context
     * コンテキスト.
     */
    fun setIconCode(context: Context?) {
        // Stays 0 when there is no context or no resource named "weathericon" plus the code; for
        // example, code "100" looks up the string resource weathericon100.
        var id: Int = 0
        if (context != null) {
            if (context.getResources() != null) {
                id = context.getResources()
                    .getIdentifier("weathericon" + weatherCode, "string", context.getPackageName())
            }
        }

        // An id of 0 stores the string "0"; otherwise the resource text becomes the icon code.
        this.weatherIconCode = if ((id == 0))
            "0"
        else
            if (context != null) {
                if (context.getResources() != null) {
                    context.getResources().getString(id)
                } else null
            } else null
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is written after an int flag, 1 if present and 0 if null. The write
     * order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dateStr)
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

        override fun createFromParcel(par: Parcel): HourlyWeatherNews {
            // Reads in the same order as writeToParcel; each flag int decides whether the
            // following float or int is read or left null.
            val data = HourlyWeatherNews(
                par.readString(),
                if (par.readInt() == 0) null else par.readFloat(),
                par.readString(),
                if (par.readInt() == 0) null else par.readInt(),
                par.readString(),
            )
            return data
        }

        override fun newArray(size: Int): Array<HourlyWeatherNews?> {
            return arrayOfNulls(size)
        }

    }

}
