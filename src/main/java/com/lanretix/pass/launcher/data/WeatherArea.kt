/*
 * Holds the district and prefecture lists parsed from weather area JSON.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherArea(
    val districts: List<District>,
    val prefectures: List<Prefecture>
)
