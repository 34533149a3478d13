/*
 * Converts TabSwipe to and from a JSON object with four snake_case keys. fromJson keeps each field
 * as a nullable local until the object ends, skips unknown keys, and then requires all four.
 * toJson writes the keys in declaration order. One string adapter and one int adapter each serve
 * two fields.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TabSwipeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TabSwipe>() {

    /**
     * Positions 0 to 3 are the case numbers in fromJson, so this list and those cases must stay in
     * the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("from_location", "to_location", "from_location_index", "to_location_index")

    /**
     * The same adapter reads and writes both fromLocation and toLocation.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fromLocation")

    /**
     * The same adapter handles both index fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fromLocationIndex")

    /**
     * Capacity 30 is the exact length of the result: the 21-character prefix, 8 characters for
     * TabSwipe and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TabSwipe").append(')')
    }

    override fun fromJson(reader: JsonReader): TabSwipe {
        var fromLocation: String? = null
        var toLocation: String? = null
        var fromLocationIndex: Int? = null
        var toLocationIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the input does not matter; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys throws unexpectedNull right away, before
                // the rest of the object is read.
                0 ->
                    fromLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromLocation",
                            "from_location", reader)

                1 ->
                    toLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toLocation", "to_location",
                            reader)

                2 ->
                    fromLocationIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromLocationIndex",
                            "from_location_index", reader)

                3 ->
                    toLocationIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toLocationIndex",
                            "to_location_index", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader in step for the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared throws missingProperty here; for example, an input without
        // to_location_index fails on the last argument after the other three pass.
        return TabSwipe(
                fromLocation = fromLocation ?: throw Util.missingProperty("fromLocation", "from_location",
                        reader),
                toLocation = toLocation ?: throw Util.missingProperty("toLocation", "to_location", reader),
                fromLocationIndex = fromLocationIndex ?: throw Util.missingProperty("fromLocationIndex",
                        "from_location_index", reader),
                toLocationIndex = toLocationIndex ?: throw Util.missingProperty("toLocationIndex",
                        "to_location_index", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TabSwipe?) {
        // Null is rejected; callers must use nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from_location")
        stringAdapter.toJson(writer, value.fromLocation)
        writer.name("to_location")
        stringAdapter.toJson(writer, value.toLocation)
        writer.name("from_location_index")
        intAdapter.toJson(writer, value.fromLocationIndex)
        writer.name("to_location_index")
        intAdapter.toJson(writer, value.toLocationIndex)
        writer.endObject()
    }
}
