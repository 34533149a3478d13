/*
 * Converts DashboardClick to and from JSON objects with Moshi. fromJson collects the three keys in
 * any order into nullable locals and skips unknown keys. It builds the object only when all three
 * were found, and toJson writes every field back under the same names. No field has a default, so
 * no mask or reflective constructor is needed.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DashboardClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardClick>() {

    /**
     * The index order here is the branch order in fromJson: 0 location, 1 placement, 2 target.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
            "target")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "placement")

    override fun fromJson(reader: JsonReader): DashboardClick {
        var location: String? = null
        var placement: Int? = null
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails at once with unexpectedNull, and a key that
                // never appears fails after the loop with missingProperty. If a key repeats, its
                // last value wins.
                0 -> location = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> placement = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("placement", "placement", reader)
                2 -> target = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target", "target", reader)
            }
        }
        reader.endObject()
        return DashboardClick(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    /**
     * A null value throws rather than writing JSON null; wrapping the adapter with nullSafe()
     * allows it.
     */
    override fun toJson(writer: JsonWriter, value: DashboardClick?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        intAdapter.toJson(writer, value.placement)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of the built text: 21 + 14 + 1 characters.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("DashboardClick").append(')')
        }
    }
}
