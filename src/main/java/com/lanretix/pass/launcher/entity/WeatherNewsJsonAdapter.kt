/*
 * Converts WeatherNews to and from JSON with Moshi, mapping the keys mrf, srf, short_name and
 * citycode onto their Kotlin properties. fromJson accepts keys in any order through the options
 * table and hands each value to a per-type adapter built once from the given Moshi. It skips
 * unknown keys and records in a bit mask which defaulted parameters were read. It then picks the
 * primary constructor or a reflective defaults-aware constructor cached in constructorRef. toJson
 * writes all six keys in a fixed order.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherNewsJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherNews>() {
    /**
     * The position in this list is the number selectName returns, and the when branches below
     * match on it, so reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "placeName",
        "mrf",
        "srf",
        "observation",
        "short_name",
        "citycode"
    )

    /**
     * One string adapter serves placeName, shortName and cityCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "placeName"
    )

    private val nullableListOfDailyWeatherNewsAdapter:
            JsonAdapter<List<DailyWeatherNews>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DailyWeatherNews::class.java
            ),
            emptySet(),
            "thisWeekWeather"
        )

    private val nullableListOfHourlyWeatherNewsAdapter:
            JsonAdapter<List<HourlyWeatherNews>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HourlyWeatherNews::class.java
            ),
            emptySet(),
            "todayWeather"
        )

    private val nullableWeatherObservationAdapter: JsonAdapter<WeatherObservation?> =
        moshi.adapter(WeatherObservation::class.java, emptySet(), "observation")

    @Volatile
    private var constructorRef: Constructor<WeatherNews>? = null

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(WeatherNews)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WeatherNews").append(')')
    }

    override fun fromJson(reader: JsonReader): WeatherNews {
        // A set bit i means constructor parameter i takes its default. Only bits 4 (shortName) and
        // 5 (cityCode) belong to defaulted parameters, and each is cleared when its key is read.
        var mask0 = -1
        var placeName: String? = null
        var thisWeekWeather: List<DailyWeatherNews>? = null
        var todayWeather: List<HourlyWeatherNews>? = null
        var observation: WeatherObservation? = null
        var shortName: String? = null
        var cityCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    placeName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    thisWeekWeather = nullableListOfDailyWeatherNewsAdapter.fromJson(reader)
                }
                2 -> {
                    todayWeather = nullableListOfHourlyWeatherNewsAdapter.fromJson(reader)
                }
                3 -> {
                    observation = nullableWeatherObservationAdapter.fromJson(reader)
                }
                4 -> {
                    shortName = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null counts as
                    // present.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cityCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Any key not in options makes selectName return -1 and is discarded together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -49 means both defaulted parameters were present, so the primary constructor can be used
        return if (mask0 == -49) {
            WeatherNews(
                placeName,
                thisWeekWeather,
                todayWeather,
                observation,
                shortName,
                cityCode
            )
        } else {
            // Worked case: when only short_name is missing, the mask is -1 & ~0x20 = -33. Bit 4
            // stays set, so this constructor substitutes shortName's default. The extra Int
            // carries the mask, and the marker parameter is passed null.
            val localConstructor = constructorRef ?: WeatherNews::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                List::class.java,
                WeatherObservation::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                placeName,
                thisWeekWeather,
                todayWeather,
                observation,
                shortName,
                cityCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WeatherNews?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Uses the same JSON names fromJson reads, so the output can be read back by fromJson.
        // Null property values still go to the sub-adapters, and whether they appear depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("placeName")
        nullableStringAdapter.toJson(writer, value.placeName)

        writer.name("mrf")
        nullableListOfDailyWeatherNewsAdapter.toJson(writer, value.thisWeekWeather)

        writer.name("srf")
        nullableListOfHourlyWeatherNewsAdapter.toJson(writer, value.todayWeather)

        writer.name("observation")
        nullableWeatherObservationAdapter.toJson(writer, value.observation)

        writer.name("short_name")
        nullableStringAdapter.toJson(writer, value.shortName)

        writer.name("citycode")
        nullableStringAdapter.toJson(writer, value.cityCode)

        writer.endObject()
    }
}
