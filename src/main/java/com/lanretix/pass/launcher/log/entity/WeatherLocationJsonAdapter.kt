/*
 * Reads and writes WeatherLocation as a JSON object with is_permitted and city_code. Neither
 * property has a default, so fromJson builds the value directly, with no mask and no reflective
 * constructor. toJson writes both keys in that order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherLocationJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_permitted", "city_code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPermitted")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "cityCode")

    override fun fromJson(reader: JsonReader): WeatherLocation {
        reader.beginObject()
        var isPermitted: Boolean? = null
        var cityCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // is_permitted is required: a JSON null fails here, and an absent key fails after
                // the loop.
                0 -> isPermitted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPermitted", "is_permitted", reader)
                // A null or absent city_code both leave cityCode null, since the constructor has
                // no default to fall back on.
                1 -> cityCode = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherLocation(
                isPermitted = isPermitted ?: throw Util.missingProperty("isPermitted",
                        "is_permitted", reader),
                cityCode = cityCode)
    }

    override fun toJson(writer: JsonWriter, value_: WeatherLocation?) {
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }
        writer.beginObject()
        writer.name("is_permitted")
        booleanAdapter.toJson(writer, value_.isPermitted)
        writer.name("city_code")
        nullableIntAdapter.toJson(writer, value_.cityCode)
        writer.endObject()
    }

    /**
     * 37 is 21 prefix characters, plus 15 for the type name, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WeatherLocation").append(')')
    }
}
