/*
 * Reads and writes a WeatherArea as a JSON object with a districts list and a prefectures list,
 * handing each list to a Moshi adapter built once in the constructor. fromJson matches each key by
 * its index in the options table and skips unknown keys. It builds the result only after the
 * object closes, so a missing or null list raises an error that names the field. toJson always
 * writes both lists, districts first.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeatherAreaJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherArea>() {

    /**
     * The positions here, 0 and 1, are the branch numbers in fromJson's when, so reordering these
     * names means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("districts", "prefectures")

    private val listOfDistrictAdapter: JsonAdapter<List<District>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, District::class.java), emptySet(), "districts")

    private val listOfPrefectureAdapter: JsonAdapter<List<Prefecture>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Prefecture::class.java), emptySet(), "prefectures")

    override fun toString(): String = StringBuilder(33).run {
        append("GeneratedJsonAdapter(").append("WeatherArea").append(')')
        toString()
    }

    override fun fromJson(reader: JsonReader): WeatherArea {
        var districts: List<District>? = null
        var prefectures: List<Prefecture>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> districts = listOfDistrictAdapter.fromJson(reader) ?: throw Util.unexpectedNull("districts", "districts", reader)
                1 -> prefectures = listOfPrefectureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefectures", "prefectures", reader)
                // in case of unknown name, skip.
                -1 -> {
                    // For an unknown key, both the name and its value are skipped so the reader is
                    // left at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This throws if a key never appeared: an object holding only districts fails here on
        // prefectures.
        return WeatherArea(
            districts = districts ?: throw Util.missingProperty("districts", "districts", reader),
            prefectures = prefectures ?: throw Util.missingProperty("prefectures", "prefectures", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeatherArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("districts")
        listOfDistrictAdapter.toJson(writer, value_.districts)
        writer.name("prefectures")
        listOfPrefectureAdapter.toJson(writer, value_.prefectures)
        writer.endObject()
    }
}
