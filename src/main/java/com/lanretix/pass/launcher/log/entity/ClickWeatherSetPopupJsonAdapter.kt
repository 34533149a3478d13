/*
 * Converts ClickWeatherSetPopup to and from a JSON object with the keys location, target,
 * setting_region, setting_prefecture and setting_city. fromJson collects values into locals while
 * it reads the keys in any order. It then checks the two required strings and builds the object.
 * toJson writes all five keys in a fixed order. One non-null String adapter and one nullable
 * String adapter are fetched from Moshi at construction and shared by all fields of each kind.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClickWeatherSetPopupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickWeatherSetPopup>() {
    /**
     * selectName returns a position in this list, from 0 to 4, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "target",
        "setting_region", "setting_prefecture", "setting_city")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "location")

    /**
     * This single adapter serves all three setting fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "settingRegion")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ClickWeatherSetPopup")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ClickWeatherSetPopup {
        var location: String? = null
        var target: String? = null
        var settingRegion: String? = null
        var settingPrefecture: String? = null
        var settingCity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location", "location", reader)
                }

                1 -> {
                    target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                }

                // The setting fields accept a JSON null, and they stay null when their key is
                // absent.
                2 -> settingRegion = nullableStringAdapter.fromJson(reader)
                3 -> settingPrefecture = nullableStringAdapter.fromJson(reader)
                4 -> settingCity = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised name and its value are both consumed, so the loop can
                    // continue at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // location and target must each have appeared with a non-null value. Otherwise
        // missingProperty throws and names the field.
        return ClickWeatherSetPopup(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            settingRegion = settingRegion,
            settingPrefecture = settingPrefecture,
            settingCity = settingCity
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClickWeatherSetPopup?) {
        // A null value is rejected instead of being written as JSON null. Wrapping the adapter
        // with nullSafe handles that case.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("setting_region")
        nullableStringAdapter.toJson(writer, value_.settingRegion)
        writer.name("setting_prefecture")
        nullableStringAdapter.toJson(writer, value_.settingPrefecture)
        writer.name("setting_city")
        nullableStringAdapter.toJson(writer, value_.settingCity)
        writer.endObject()
    }
}
