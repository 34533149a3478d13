/*
 * Converts a JSON object with one "content" key to and from ListItem.NoticeListItem, using a
 * Moshi-supplied adapter for the Notice list. While reading, a bitmask records whether "content"
 * appeared. After the loop, that mask chooses between the direct constructor and a defaulting
 * constructor, which is looked up by reflection and cached.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListItem_NoticeListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListItem.NoticeListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val listOfNoticeAdapter: JsonAdapter<List<Notice>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Notice::class.java
        ), emptySet(), "content")

    /**
     * This is filled on the first read that lacks "content". Concurrent readers may each look it
     * up, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<ListItem.NoticeListItem>? = null

    override fun fromJson(reader: JsonReader): ListItem.NoticeListItem {
        var content: List<Notice>? = null
        // All bits start set, meaning every parameter is missing. Bit 0 stands for content.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of falling back to the default. A repeated
                    // "content" key overwrites the earlier list.
                    content = listOfNoticeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "content" present, clearing bit 0 turns -1 into 0xfffffffe and the plain
        // constructor runs. With "content" absent, mask0 stays -1, so the branch below passes the
        // mask and content as null, and the class supplies its own default.
        if (mask0 == 0xfffffffe.toInt()) {
            return ListItem.NoticeListItem(
                content = content!!
            )
        } else {
            // Reflectively invoke the synthetic constructor because we didn't get all the parameters
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            ListItem.NoticeListItem::class.java.getDeclaredConstructor(
                MutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the defaulting constructor.
            return localConstructor.newInstance(
                content,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ListItem.NoticeListItem?) {
        // Null values are rejected here. Callers wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        listOfNoticeAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
                    append("GeneratedJsonAdapter(").append("ListItem.NoticeListItem").append(')')
                }
}
