/*
 * Converts a NoticeListItem to and from a JSON object whose "content" key holds a list of Notice
 * values, using a List<Notice> adapter built from Moshi. fromJson records in a bit mask whether
 * "content" arrived. If it did, the plain constructor runs; if not, a constructor found by
 * reflection fills in the declared default and is cached in a volatile field shared by all calls.
 * toJson always writes "content".
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ListItem_NoticeListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.NoticeListItem>() {
    /**
     * Filled on the first object lacking "content"; concurrent first calls may each look it up and
     * store it.
     */
    @Volatile
    private var constructorRef: Constructor<ListItem.NoticeListItem>? = null

    private val `options`: JsonReader.Options = JsonReader.Options.of("content")

    private val listOfNoticeAdapter: JsonAdapter<List<Notice>> = moshi.adapter<List<Notice>>(Types.newParameterizedType(List::class.java,
        Notice::class.java), emptySet(), "content")

    public override fun toString(): String = buildString(capacity = 22 +
            "ListItem.NoticeListItem".length) {
        append("GeneratedJsonAdapter(").append("ListItem.NoticeListItem").append(')')
    }

    public override fun fromJson(reader: JsonReader): ListItem.NoticeListItem {
        var content: List<Notice>? = null
        // Starts with every bit set; clearing bit 0 marks "content" as read, so a complete object
        // leaves 0xfffffffe (-2) and takes the plain constructor.
        var `_mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `content` = listOfNoticeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content", reader)
                    `_mask0` = `_mask0` and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (`_mask0` == 0xfffffffe.toInt()) {
            ListItem.NoticeListItem(
                `content` as List<Notice>,
            )
        } else {
            // For {} the mask stays -1, and passing it with a null content tells this constructor
            // to use the default list; the trailing null fills the marker parameter.
            val localConstructor: Constructor<ListItem.NoticeListItem> =
                this.constructorRef ?: ListItem.NoticeListItem::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                `content`,
                `_mask0`,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: ListItem.NoticeListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfNoticeAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
