/*
 * Reads and writes a NoticeList as a JSON object whose one known key, notices, holds a list of
 * Notice converted by a delegate adapter obtained from Moshi. Reading walks every key, skips
 * unknown ones and fails if notices is null or absent; writing always emits the notices key.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NoticeListJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notices")

    private val listOfNoticeAdapter: JsonAdapter<List<Notice>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Notice::class.java), emptySet(), "notices")

    override fun fromJson(reader: JsonReader): NoticeList {
        var notices: List<Notice>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for notices, its index in options, and -1 for any other key,
            // whose name and value are then skipped.
            when (reader.selectName(options)) {
                // If notices appears twice, the later list overwrites the earlier one.
                0 -> notices = listOfNoticeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notices",
                    "notices", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NoticeList(notices ?: throw Util.missingProperty("notices", "notices", reader))
    }

    override fun toJson(writer: JsonWriter, value_: NoticeList?) {
        // A null value is rejected here, so callers that need to write nulls must wrap this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notices")
        listOfNoticeAdapter.toJson(writer, value_.notices)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(32).append("GeneratedJsonAdapter(").append("NoticeList").append(')').toString()
}
