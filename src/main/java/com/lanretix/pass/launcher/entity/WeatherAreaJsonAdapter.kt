/*
 * Reads and writes a WeatherArea as a JSON object with two array members, districts and
 * prefectures. fromJson passes each array to a list adapter built from a parameterized List type,
 * so the District and Prefecture element adapters come from the same Moshi instance. toJson writes
 * both arrays in the same order. Both keys must be present and non-null, but an empty array is
 * accepted.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.data.District
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeatherAreaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherArea>() {
    private val options: JsonReader.Options = JsonReader.Options.of("districts", "prefectures")

    /**
     * Types.newParameterizedType builds List<District> at runtime, because a plain class literal
     * cannot carry the element type.
     */
    private val listOfDistrictAdapter: JsonAdapter<List<District>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, District::class.java),
            emptySet(), "districts",
        )

    private val listOfPrefectureAdapter: JsonAdapter<List<Prefecture>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Prefecture::class.java),
            emptySet(), "prefectures",
        )

    override fun fromJson(reader: JsonReader): WeatherArea {
        var districts: List<District>? = null
        var prefectures: List<Prefecture>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order in options. Unknown keys are skipped, so extra
            // fields do not stop parsing.
            when (reader.selectName(options)) {
                0 -> districts = listOfDistrictAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "districts", "districts", reader
                    )

                1 -> prefectures = listOfPrefectureAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "prefectures", "prefectures", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing districts key is reported before a missing prefectures key.
        return WeatherArea(
            districts = districts ?: throw Util.missingProperty(
                "districts", "districts",
                reader
            ),
            prefectures = prefectures ?: throw Util.missingProperty(
                "prefectures", "prefectures",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: WeatherArea?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("districts")
        listOfDistrictAdapter.toJson(writer, value.districts)
        writer.name("prefectures")
        listOfPrefectureAdapter.toJson(writer, value.prefectures)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 for the prefix, 11 for WeatherArea and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(33)
        .append("GeneratedJsonAdapter(").append("WeatherArea")
        .append(')')
        .toString()
}
