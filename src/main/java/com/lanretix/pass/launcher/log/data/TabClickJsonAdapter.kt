/*
 * Serializes TabClick to and from JSON with four required keys: two location strings and two
 * integer indices. fromJson gathers values in any key order and ignores unknown keys. It fails if
 * a key is null or absent, so a TabClick is never built with a missing field. toJson writes the
 * keys in the same order they are listed in options.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TabClickJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<TabClick>() {

    /**
     * selectName returns the position of a key in this list, matching branches 0 to 3. Any other
     * key yields -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "from_location", "to_location", "from_location_index", "to_location_index"
    )
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "fromLocation")
    /**
     * Int::class.java is the primitive int type. This adapter serves both index fields, and a JSON
     * null for either of them ends in an exception.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "fromLocationIndex")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): TabClick {
        reader.beginObject()
        var fromLocation: String? = null
        var toLocation: String? = null
        var fromLocationIndex: Int? = null
        var toLocationIndex: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fromLocation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fromLocation", "from_location", reader)
                1 -> toLocation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toLocation", "to_location", reader)
                // A non-integer value, such as 1.5 or a string, makes the adapter throw instead of
                // being coerced.
                2 -> fromLocationIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fromLocationIndex", "from_location_index", reader)
                3 -> toLocationIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toLocationIndex", "to_location_index", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Each field is checked separately. For example, input with from_location, to_location and
        // from_location_index but no to_location_index throws missingProperty for toLocationIndex.
        return TabClick(
            fromLocation = fromLocation ?: throw Util.missingProperty("fromLocation", "from_location", reader),
            toLocation = toLocation ?: throw Util.missingProperty("toLocation", "to_location", reader),
            fromLocationIndex = fromLocationIndex ?: throw Util.missingProperty("fromLocationIndex", "from_location_index", reader),
            toLocationIndex = toLocationIndex ?: throw Util.missingProperty("toLocationIndex", "to_location_index", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: TabClick?) {
        // Writing null needs a nullSafe() wrapper, because a bare null value throws here.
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

    /**
     * A constant string, since the adapter handles only TabClick.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TabClick)"
}
