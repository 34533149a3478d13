/*
 * Converts NoticeClick values to and from JSON objects keyed notice_id, location, placement, title
 * and url. fromJson reads each key once, matches it against the options table, and passes its
 * value to one of four delegate adapters fetched from the Moshi instance at construction. toJson
 * writes the same five keys, in a fixed order, through the same delegates. notice_id, location and
 * placement must be present and non-null; title and url may be null or absent.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoticeClickJsonAdapter(moshi: Moshi) : JsonAdapter<NoticeClick>() {

    /**
     * selectName returns a name's position in this list, so the order must match branches 0 to 4
     * in fromJson; reordering the names alone would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "notice_id",
        "location",
        "placement",
        "title",
        "url",
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "noticeId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "placement")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): NoticeClick {
        var noticeId: Long? = null
        var location: String? = null
        var placement: Int? = null
        var title: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here right away, while a missing key is only caught
                // after the object ends; if notice_id appears twice, the later value overwrites
                // the earlier one.
                0 -> noticeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeId", "notice_id", reader)
                1 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                2 -> placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement", "placement", reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value as the next token; skipValue
                    // consumes it, including a nested object or array, so the loop resumes at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked after endObject in the order noticeId, location, placement,
        // so for input {"title":"x"} the error reported is for noticeId.
        return NoticeClick(
            noticeId = noticeId ?: throw Util.missingProperty("noticeId", "notice_id", reader),
            location = location ?: throw Util.missingProperty("location", "location", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
            title = title,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: NoticeClick?) {
        if (value == null) {
            // A null value cannot be written here; the message points callers to the nullSafe()
            // wrapper instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notice_id")
        longAdapter.toJson(writer, value.noticeId)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        intAdapter.toJson(writer, value.placement)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "NoticeClick" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NoticeClick").append(')')
    }
}
