/*
 * Converts a NoticeItem to and from a JSON object with a single "content" key holding one Notice,
 * and passes the Notice itself to an adapter obtained from Moshi. Unlike the list-based items,
 * "content" is required: fromJson throws when it is absent or null, and toJson always writes it.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ListItem_NoticeItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.NoticeItem>() {
    private val `options`: JsonReader.Options = JsonReader.Options.of("content")

    private val noticeAdapter: JsonAdapter<Notice> = moshi.adapter<Notice>(Notice::class.java,
        emptySet(), "content")

    public override fun toString(): String = buildString(capacity = 22 +
            "ListItem.NoticeItem".length) {
        append("GeneratedJsonAdapter(").append("ListItem.NoticeItem").append(')')
    }

    public override fun fromJson(reader: JsonReader): ListItem.NoticeItem {
        var content: Notice? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, while the object is still being read; if the key
                // repeats, the last value wins.
                0 -> content = noticeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "content" key is reported only here, after the whole object has been consumed,
        // so {"other": 1} is read through and then fails.
        return ListItem.NoticeItem(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: ListItem.NoticeItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        noticeAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
