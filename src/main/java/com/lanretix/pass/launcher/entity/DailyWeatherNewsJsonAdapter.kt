/*
 * Converts DailyWeatherNews to and from JSON with Moshi, mapping short keys such as "MAXT" and
 * "POP" to its properties. fromJson gathers each field into a local variable. It then builds the
 * object through the primary constructor, or through a reflected constructor that takes a bit mask
 * of parameters to default when weatherIconCode was absent. toJson writes all seven keys in a
 * fixed order.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyWeatherNewsJsonAdapter(moshi: Moshi) : JsonAdapter<DailyWeatherNews>() {
    /**
     * selectName returns the index of a key in this list, and the when in fromJson relies on that
     * index. Reordering these names changes which field each value lands in.
     */
    private val options = JsonReader.Options.of(
        "time", "MAXT", "MINT", "WX", "POP", "holiday", "weatherIconCode"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "dateString"
    )

    private val nullableFloatAdapter = moshi.adapter<Float?>(
        Float::class.javaObjectType, emptySet(), "highTemperature"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "changeOfPrecipitation"
    )

    @Volatile
    private var constructorRef: Constructor<DailyWeatherNews>? = null

    override fun fromJson(reader: JsonReader): DailyWeatherNews {
        var dateString: String? = null
        var highTemperature: Float? = null
        var lowTemperature: Float? = null
        var weatherCode: String? = null
        var changeOfPrecipitation: Int? = null
        var isHoliday: Int? = null
        var weatherIconCode: String? = null
        // Starts with every bit set, meaning every parameter takes its default. Only
        // weatherIconCode has a default, so only its bit is ever cleared.
        var constructorMask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateString = nullableStringAdapter.fromJson(reader)
                1 -> highTemperature = nullableFloatAdapter.fromJson(reader)
                2 -> lowTemperature = nullableFloatAdapter.fromJson(reader)
                3 -> weatherCode = nullableStringAdapter.fromJson(reader)
                4 -> changeOfPrecipitation = nullableIntAdapter.fromJson(reader)
                5 -> isHoliday = nullableIntAdapter.fromJson(reader)
                6 -> {
                    weatherIconCode = nullableStringAdapter.fromJson(reader)
                    // weatherIconCode was present; clear its default-value bit
                    constructorMask = constructorMask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // An unknown key is skipped along with its value, so extra fields in the
                    // response are ignored. Keys that never appear leave their locals null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This value is the mask with only weatherIconCode's bit cleared, which means the key was
        // present, possibly as null, so the plain constructor is used. Otherwise the reflected
        // constructor receives the mask and a null marker argument and applies weatherIconCode's
        // default of null.
        return if (constructorMask == 0xffffffbf.toInt()) {
            DailyWeatherNews(
                dateString,
                highTemperature,
                lowTemperature,
                weatherCode,
                changeOfPrecipitation, isHoliday, weatherIconCode
            )
        } else {
            (constructorRef ?: DailyWeatherNews::class.java.getDeclaredConstructor(
                String::class.java, Float::class.javaObjectType,
                Float::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                dateString,
                highTemperature,
                lowTemperature,
                weatherCode,
                changeOfPrecipitation, isHoliday, weatherIconCode, constructorMask, null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null. Every key is written, including
     * weatherIconCode, so output read back by fromJson takes the plain-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: DailyWeatherNews?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.dateString)

        writer.name("MAXT")
        nullableFloatAdapter.toJson(writer, value_.highTemperature)

        writer.name("MINT")
        nullableFloatAdapter.toJson(writer, value_.lowTemperature)

        writer.name("WX")
        nullableStringAdapter.toJson(writer, value_.weatherCode)

        writer.name("POP")
        nullableIntAdapter.toJson(writer, value_.changeOfPrecipitation)

        writer.name("holiday")
        nullableIntAdapter.toJson(writer, value_.isHoliday)

        writer.name("weatherIconCode")
        nullableStringAdapter.toJson(writer, value_.weatherIconCode)

        writer.endObject()
    }


    override fun toString(): String =
        StringBuilder(38).append("GeneratedJsonAdapter(").append("DailyWeatherNews").append(')')
            .toString()
}
