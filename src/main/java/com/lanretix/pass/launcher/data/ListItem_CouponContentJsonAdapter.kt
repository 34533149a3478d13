/*
 * Converts CouponContent to and from JSON. The type has no fields, so any object is accepted on
 * read and written back as an empty object.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ListItem_CouponContentJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.CouponContent>() {
    /**
     * With no names in this list, selectName always returns -1, so every key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * The capacity 44 is 21 characters for the prefix, plus 22 for "ListItem.CouponContent", plus
     * 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ListItem.CouponContent").append(')')
    }

    override fun fromJson(reader: JsonReader): ListItem.CouponContent {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A new instance is returned whatever keys were present, as long as the input is a JSON
        // object.
        return ListItem.CouponContent(
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListItem.CouponContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output is always "{}".
        writer.endObject()
    }
}
