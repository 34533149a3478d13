/*
 * Reads and writes Interest as a JSON object with id and name keys, using int and string adapters
 * from the given Moshi instance; fromJson collects each field as it appears and builds the
 * Interest only after the object ends.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InterestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Interest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Interest {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order: 0 is id, 1 is name, and -1 is anything else, which is
            // skipped along with its value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked here rather than in the loop, so an object lacking id or name,
        // such as {"id": 2}, fails with a missing property error naming that field.
        return Interest(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Interest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 30 is the length of the result: 21 prefix characters, 8 for the name and 1 bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Interest").append(')') }
}
