/*
 * Maps one-character weather icon codes to named icon types.
 */
package com.lanretix.pass.launcher.entity

enum class WeatherIconType(private val code: String) {
    sunny("1"),
    cloudy("2"),
    rain("3"),
    snow("4"),
    heavy_rain("5"),
    heavy_snow("6"),
    extreme_heat("7"),
    after("8"),
    sometimes("9"),
    hail("a"),
    thunder("b");

    companion object {
        /**
         * Scans every constant in declaration order, so a null or unknown code such as "c" yields
         * null.
         */
        fun fromCode(code: String?): WeatherIconType? {
            return values().firstOrNull { code == it.code }
        }
    }
}
