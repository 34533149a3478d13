/*
 * Reads and writes WeatherObservation as a JSON object whose only known key is LNAME, using a
 * string adapter from the given Moshi. fromJson ignores any other key and leaves lname null when
 * LNAME is absent. toJson rejects a null value and otherwise writes the LNAME key every time.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeatherObservationJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherObservation>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "LNAME"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lname"
    )

    /**
     * Capacity 40 fits "GeneratedJsonAdapter(WeatherObservation)": 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WeatherObservation").append(')')
    }

    override fun fromJson(reader: JsonReader): WeatherObservation {
        var lname: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lname = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the name and the value of an unknown key are skipped so that the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return WeatherObservation(
            lname
        )
    }

    override fun toJson(writer: JsonWriter, value: WeatherObservation?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("LNAME")
        nullableStringAdapter.toJson(writer, value.lname)

        writer.endObject()
    }
}
