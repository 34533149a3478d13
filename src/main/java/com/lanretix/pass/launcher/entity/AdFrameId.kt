/*
 * Pairs each ad frame with the string id it is identified by.
 */
package com.lanretix.pass.launcher.entity

enum class AdFrameId(
    val id: String
) {
    GACHA("st-gacha"),
    WEATHER("st-weather");
}
