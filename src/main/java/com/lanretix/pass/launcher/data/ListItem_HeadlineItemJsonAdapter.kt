/*
 * Converts HeadlineItem to and from a JSON object holding one required "content" field, handled by
 * the Headline adapter. Reading skips unknown keys and builds the item after the closing brace.
 * Writing emits only "content".
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ListItem_HeadlineItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.HeadlineItem>() {
    /**
     * Only "content" is recognised, at index 0. Every other key is skipped in the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val headlineAdapter: JsonAdapter<Headline> = moshi.adapter<Headline>(Headline::class.java, emptySet(),
        "content")

    /**
     * The capacity 43 is 21 characters for the prefix, plus 21 for "ListItem.HeadlineItem", plus 1
     * for ')'.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ListItem.HeadlineItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ListItem.HeadlineItem {
        var content: Headline? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "content" throws at once, and a repeated key replaces the earlier value.
                0 -> content = headlineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "content" never appeared, this throws a missing-property error instead of building a
        // partial item.
        return ListItem.HeadlineItem(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListItem.HeadlineItem?) {
        if (value_ == null) {
            // A null item cannot be written without the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        headlineAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
