/*
 * Converts PushSetting to and from JSON with every field optional. A single nullable Boolean
 * adapter is shared by all five flags. fromJson accepts keys in any order, ignores unknown ones
 * and leaves absent or null flags as null, so it never fails over a missing field. toJson writes
 * all five keys in a fixed order under the same wire names that fromJson reads.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushSetting>() {

    /**
     * Each name's index is the value selectName returns for the matching when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("morning_enable", "noon_enable", "evening_enable", "night_enable", "breaking")

    /**
     * javaObjectType requests the boxed Boolean type, so this adapter accepts JSON null and
     * returns null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "morningEnable")

    override fun fromJson(reader: JsonReader): PushSetting {
        var morningEnable: Boolean? = null
        var noonEnable: Boolean? = null
        var eveningEnable: Boolean? = null
        var nightEnable: Boolean? = null
        var breaking: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> morningEnable = nullableBooleanAdapter.fromJson(reader)
                1 -> noonEnable = nullableBooleanAdapter.fromJson(reader)
                2 -> eveningEnable = nullableBooleanAdapter.fromJson(reader)
                3 -> nightEnable = nullableBooleanAdapter.fromJson(reader)
                4 -> breaking = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"breaking":true} yields breaking true and the other four flags null.
        return PushSetting(
            morningEnable = morningEnable,
            noonEnable = noonEnable,
            eveningEnable = eveningEnable,
            nightEnable = nightEnable,
            breaking = breaking
        )
    }

    override fun toJson(writer: JsonWriter, value: PushSetting?) {
        // Writing a null PushSetting throws; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("morning_enable")
        nullableBooleanAdapter.toJson(writer, value.morningEnable)

        writer.name("noon_enable")
        nullableBooleanAdapter.toJson(writer, value.noonEnable)

        writer.name("evening_enable")
        nullableBooleanAdapter.toJson(writer, value.eveningEnable)

        writer.name("night_enable")
        nullableBooleanAdapter.toJson(writer, value.nightEnable)

        writer.name("breaking")
        nullableBooleanAdapter.toJson(writer, value.breaking)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length: 21 prefix characters, 11 for PushSetting and 1 closing
        // parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("PushSetting").append(')')
        }
    }
}
