/*
 * Converts FontSizeSettingsClick to and from a JSON object with location, target and
 * character_size_state. location and target must be present and non-null. character_size_state may
 * be absent or null and then stays null. Unknown keys are skipped, and a repeated key keeps its
 * last value.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FontSizeSettingsClickJsonAdapter(moshi: Moshi) : JsonAdapter<FontSizeSettingsClick>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "target", "character_size_state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")
    /**
     * A separate adapter lets a JSON null for characterSizeState through, where location or target
     * would fail.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "characterSizeState")

    override fun fromJson(reader: JsonReader): FontSizeSettingsClick {
        reader.beginObject()
        var location: String? = null
        var target: String? = null
        var characterSizeState: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location", "location", reader
                )
                1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "target", "target", reader
                )
                2 -> characterSizeState = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so JSON lacking both location and target reports
        // location.
        return FontSizeSettingsClick(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader),
                characterSizeState = characterSizeState
        )
    }

    override fun toJson(writer: JsonWriter, value: FontSizeSettingsClick?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("character_size_state")
        // This is written even when null; whether a null pair shows in the output follows the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.characterSizeState)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 prefix characters, 21 for FontSizeSettingsClick and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FontSizeSettingsClick").append(')')
    }
}
