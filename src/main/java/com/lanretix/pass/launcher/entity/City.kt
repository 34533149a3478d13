/*
 * Models a city record that Moshi reads from JSON through a generated adapter and that Android can
 * pass between components as a Parcel. The parcel form writes the fields in a fixed order, and the
 * creator reads them back in that same order.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class City(
    val id: Int,
    @Json(name = "prefecture_id") val prefectureId: Int,
    @Json(name = "prefecture_name") val prefectureName: String,
    val name: String,
    @Json(name = "short_name") val shortName: String,
    @Json(name = "first_character") val firstCharacter: String,
    @Json(name = "municipalities_code") val municipalitiesCode: Int
) : Parcelable {

    /**
     * Computed from municipalitiesCode on each access, so it is never stored in JSON or in the
     * parcel.
     */
    val weatherDetailUrl: String
        get() = "https://autop.weathernews.jp/city.html?citycode=$municipalitiesCode"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                // The reads must follow writeToParcel's order exactly. The non-null assertions
                // throw if a string slot holds null.
                return City(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeInt(prefectureId)
            writeString(prefectureName)
            writeString(name)
            writeString(shortName)
            writeString(firstCharacter)
            writeInt(municipalitiesCode)
        }
    }
}
