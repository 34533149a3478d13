/*
 * Converts HourlyWeatherNews to and from a JSON object with Moshi, pairing its five properties
 * with the keys time, AIRTMP, WX, PREC and weatherIconCode. Reading fills five nullable locals and
 * records in a bitmask which keys appeared. When every key appeared it calls the constructor
 * directly; otherwise it calls the defaults-aware constructor through reflection, which is cached
 * after the first lookup. Writing emits the same keys in a fixed order through the same per-type
 * adapters.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HourlyWeatherNewsJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyWeatherNews>() {

    /**
     * The key order here must match the branches in fromJson: selectName returns 0 for "time"
     * through 4 for "weatherIconCode", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "AIRTMP", "WX", "PREC", "weatherIconCode")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "dateStr")
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "temperature")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "precipitation")

    /**
     * The reflective constructor is looked up at most once per adapter in the normal case; if two
     * threads race, both find the same constructor, so the lookup is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<HourlyWeatherNews>? = null

    override fun fromJson(reader: JsonReader): HourlyWeatherNews {
        reader.beginObject()
        var dateStr: String? = null
        var temperature: Float? = null
        var weatherCode: String? = null
        var precipitation: Int? = null
        var weatherIconCode: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to the constructor defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dateStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    temperature = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    weatherCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    precipitation = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    weatherIconCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the next
                    // hasNext call starts at the following entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five low bits of -1 gives -32, so this test means every key was present and
        // no default is needed.
        if (mask0 == -32) {
            return HourlyWeatherNews(
                dateStr = dateStr,
                temperature = temperature,
                weatherCode = weatherCode,
                precipitation = precipitation,
                weatherIconCode = weatherIconCode,
            )
        }
        // The parameters are the five properties, then the Int mask and the marker, which together
        // select the constructor that fills defaults. A set bit uses that parameter's default: if
        // only weatherIconCode is missing, the mask is -16, and bit 4 stays set.
        val localConstructor: Constructor<HourlyWeatherNews> = this.constructorRef
            ?: HourlyWeatherNews::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            dateStr,
            temperature,
            weatherCode,
            precipitation,
            weatherIconCode,
            mask0,
            null,
        )
    }

    /**
     * Null property values are written through the nullable adapters, but a null object is
     * rejected.
     */
    override fun toJson(writer: JsonWriter, value_: HourlyWeatherNews?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.dateStr)
        writer.name("AIRTMP")
        nullableFloatAdapter.toJson(writer, value_.temperature)
        writer.name("WX")
        nullableStringAdapter.toJson(writer, value_.weatherCode)
        writer.name("PREC")
        nullableIntAdapter.toJson(writer, value_.precipitation)
        writer.name("weatherIconCode")
        nullableStringAdapter.toJson(writer, value_.weatherIconCode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 is the exact length of the result: 21 characters for the prefix, 17
        // for the class name and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("HourlyWeatherNews").append(')')
        }
    }
}
