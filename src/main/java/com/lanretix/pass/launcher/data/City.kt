/*
 * Holds one municipality's ids and names, mapped from snake_case JSON keys by Moshi and made
 * Parcelable by hand. writeToParcel and createFromParcel must handle the seven fields in the same
 * order and with the same types, because a Parcel stores values by position only. Adding a field
 * therefore means editing both methods together.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 市区町村一覧表のパラメータを保持する
 */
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
     * 天気詳細の表示に使うURLを返す
     * @return URL
     */
    fun getWeatherDetailUrl(): String {
        // Appends municipalitiesCode as the citycode query value, so a code of 1234 ends the URL
        // with citycode=1234.
        return "https://autop.weathernews.jp/city.html?citycode=${municipalitiesCode}"
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        this.writeInt(id)
        this.writeInt(prefectureId)
        this.writeString(prefectureName)
        this.writeString(name)
        this.writeString(shortName)
        this.writeString(firstCharacter)
        this.writeInt(municipalitiesCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // Reads the fields back in the order they were written. Each !! throws if a string
            // slot held null, which writeToParcel never writes because every String field is
            // non-null.
            return City(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }
}
