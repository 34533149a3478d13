package com.lanretix.pass.launcher.data

/**
 * 共通天気アイコン一覧
 */
enum class WeatherIconType(private val code: String) {
    /**
     * アイコンコード: 1
     *
     * 晴れ
     */
    sunny("1"),

    /**
     * アイコンコード: 2
     *
     * 曇り
     */
    cloudy("2"),

    /**
     * アイコンコード: 3
     *
     * 雨
     */
    rain("3"),

    /**
     * アイコンコード: 4
     *
     * 雪
     */
    snow("4"),

    /**
     * アイコンコード: 5
     *
     * 大雨
     */
    heavy_rain("5"),

    /**
     * アイコンコード: 6
     *
     * 大雪
     */
    heavy_snow("6"),

    /**
     * アイコンコード: 7
     *
     * 猛暑
     */
    extreme_heat("7"),

    /**
     * アイコンコード: 8
     *
     * 後
     */
    after("8"),

    /**
     * アイコンコード: 9
     *
     * 時々
     */
    sometimes("9"),

    /**
     * アイコンコード: a
     *
     * ひょう
     */
    hail("a"),

    /**
     * アイコンコード: b
     *
     * 雷
     */
    thunder("b");

    companion object {
        /**
         * 提供されるコードからenumへ変換する操作
         */
        fun fromCode(code: String?): WeatherIconType? {
            // values() builds a new array on each call.
            for (obj in values()) {
                if (code == obj.code) {
                    return obj
                }
            }
            return null
        }
    }
}
