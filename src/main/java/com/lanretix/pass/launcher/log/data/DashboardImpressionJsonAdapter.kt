/*
 * Converts DashboardImpression to and from JSON objects with Moshi. fromJson reads the keys in any
 * order, ignores unknown ones and requires both location and placement. toJson always writes both
 * fields under the same names.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DashboardImpressionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DashboardImpression>() {

    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "location")

    /**
     * This adapter is obtained for the primitive int type. A JSON null for placement still fails
     * in fromJson through the unexpectedNull check.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "placement")

    override fun fromJson(reader: JsonReader): DashboardImpression {
        var location: String? = null
        var placement: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> location = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> placement = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("placement", "placement", reader)
            }
        }
        reader.endObject()
        // Both constructor parameters are non-null, so a missing key throws missingProperty with
        // the reader's path instead of building a partial object.
        return DashboardImpression(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DashboardImpression?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        intAdapter.toJson(writer, value.placement)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of the result: 21 + 19 + 1 characters.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("DashboardImpression").append(')')
        }
    }
}
