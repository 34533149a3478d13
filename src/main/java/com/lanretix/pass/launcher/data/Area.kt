/*
 * Holds a named place with coordinates read by Moshi and builds a weather page URL from them.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Area (
    val name: String,
    val latitude: Double,
    val longitude: Double,
) {
    fun getWeatherDetailUrl(): String {
        // Both coordinates go into one query value, so latitude 35.6 and longitude 139.7 give
        // latlon=35.6/139.7.
        return "https://autop.weathernews.jp/city.html?latlon=$latitude/$longitude"
    }
}
