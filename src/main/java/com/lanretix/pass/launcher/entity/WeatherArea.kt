/*
 * Holds a weather area's district and prefecture lists, both of them required.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.data.District
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherArea(
    val districts: List<District>,
    val prefectures: List<Prefecture>,
)
