/*
 * Converts FontSizeSettingsView to and from a JSON object with location and character_size_state,
 * both required non-null strings. fromJson skips unknown keys and keeps the last value of a
 * repeated key. It fails at once on an explicit null and at endObject on a missing key. toJson
 * writes both keys in that order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FontSizeSettingsViewJsonAdapter(moshi: Moshi) : JsonAdapter<FontSizeSettingsView>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "character_size_state")
    /**
     * One non-null String adapter serves both fields, since neither may be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): FontSizeSettingsView {
        reader.beginObject()
        var location: String? = null
        var characterSizeState: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location", "location", reader
                )
                1 -> characterSizeState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "characterSizeState", "character_size_state", reader
                )
                -1 -> {
                    // selectName does not consume an unmatched name, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after the whole object is read, so a missing key is reported after
        // any unknown keys have been skipped.
        return FontSizeSettingsView(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                characterSizeState = characterSizeState ?: throw Util.missingProperty(
                    "characterSizeState", "character_size_state", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: FontSizeSettingsView?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("character_size_state")
        stringAdapter.toJson(writer, value.characterSizeState)
        writer.endObject()
    }

    /**
     * 42 is 21 prefix characters, plus 20 for FontSizeSettingsView, plus one closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FontSizeSettingsView").append(')')
    }
}
