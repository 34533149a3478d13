/*
 * Converts AllServiceImpression to and from a JSON object whose four keys (location, target,
 * placement and section_index) are all required. fromJson reads the names in any order into
 * nullable locals and only builds the object once the object has ended. toJson always emits the
 * keys in the order of options.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AllServiceImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<AllServiceImpression>() {
    /**
     * The when branches in fromJson depend on these positions, so changing the order here means
     * renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "target",
        "placement",
        "section_index",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")

    /**
     * Serves both int properties; fromJson turns a null from it into unexpectedNull instead of
     * storing it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "placement")

    override fun fromJson(reader: JsonReader): AllServiceImpression {
        reader.beginObject()
        var location: String? = null
        var target: String? = null
        var placement: Int? = null
        var sectionIndex: Int? = null

        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one. Names not in
            // options give -1 and are skipped together with their values.
            when (reader.selectName(this.options)) {
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> target = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                2 -> placement = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("placement", "placement", reader)
                3 -> sectionIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sectionIndex", "section_index", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the JSON reaches missingProperty here, which names the property and
        // its JSON key, for example sectionIndex and section_index.
        return AllServiceImpression(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
            sectionIndex = sectionIndex ?: throw Util.missingProperty("sectionIndex",
                "section_index", reader),
        )
    }

    /**
     * Writes all four properties unconditionally. A null argument is refused because writing JSON
     * null is left to a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, impression: AllServiceImpression?) {
        if (impression == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, impression.location)
        writer.name("target")
        stringAdapter.toJson(writer, impression.target)
        writer.name("placement")
        intAdapter.toJson(writer, impression.placement)
        writer.name("section_index")
        intAdapter.toJson(writer, impression.sectionIndex)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 = 21 for the prefix + 20 for the class name + 1 for the parenthesis, the exact length
        // of the result.
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("AllServiceImpression")
            append(')')
        }
    }
}
