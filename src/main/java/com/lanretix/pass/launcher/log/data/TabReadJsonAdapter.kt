/*
 * Converts TabRead to and from a JSON object with the keys location, scroll_length and
 * session_time. fromJson stores each value in a nullable local as its key appears, in any order,
 * and builds TabRead only after endObject. toJson always writes the three keys in one fixed order.
 * The three value adapters are fetched from Moshi once, at construction, and reused on every call.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TabReadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TabRead>() {

    /**
     * Each name's position here is its case number in fromJson's when, so reordering these names
     * means reordering those cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "scroll_length", "session_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scrollLength")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "sessionTime")

    /**
     * Capacity 29 is the exact length of the result: 21 characters for the prefix, 7 for TabRead
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("TabRead").append(')')
    }

    override fun fromJson(reader: JsonReader): TabRead {
        var location: String? = null
        var scrollLength: Int? = null
        var sessionTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here with unexpectedNull, while an
                // absent key fails later with missingProperty.
                0 ->
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)

                1 ->
                    scrollLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scrollLength",
                            "scroll_length", reader)

                2 ->
                    sessionTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionTime",
                            "session_time", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped as well as the name, so that the reader is left
                    // at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"location":"a","scroll_length":3} reaches this point with sessionTime
        // still null and throws missingProperty for sessionTime/session_time.
        return TabRead(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                scrollLength = scrollLength ?: throw Util.missingProperty("scrollLength", "scroll_length", reader),
                sessionTime = sessionTime ?: throw Util.missingProperty("sessionTime", "session_time",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TabRead?) {
        // Null is rejected here, so callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("scroll_length")
        intAdapter.toJson(writer, value.scrollLength)
        writer.name("session_time")
        longAdapter.toJson(writer, value.sessionTime)
        writer.endObject()
    }
}
