/*
 * Holds a latitude and longitude with an optional short name, which defaults to null when absent.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherCurrentLocation(
    val latitude: Double,
    val longitude: Double,
    @Json(name = "short_name") val shortName: String? = null,
) {
    /**
     * Rebuilt on each read: latitude 35.0 and longitude 139.5 give latlon=35.0/139.5 in the query.
     */
    val weatherDetailUrl: String
        get() = "https://autop.weathernews.jp/city.html?latlon=$latitude/$longitude"
}
