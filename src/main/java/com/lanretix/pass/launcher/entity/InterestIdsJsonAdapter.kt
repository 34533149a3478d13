/*
 * Converts InterestIds to and from a JSON object with one key, ids, whose array of ints is handled
 * by a list adapter taken from the Moshi instance passed in.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestIdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    /**
     * Int::class.javaObjectType asks for boxed Integer elements, the type a generic List holds.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): InterestIds {
        var ids: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for ids and -1 for any other key; if ids appears twice the later
            // value wins, and an explicit null fails at once.
            when (reader.selectName(options)) {
                0 -> ids = listOfIntAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InterestIds(
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestIds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfIntAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the built text: 21 characters of prefix, 11 for the
     * name and 1 for the bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("InterestIds").append(')')
    }
}
