/*
 * Converts Thumbnail objects to and from JSON objects with the keys id, url, width and height.
 * fromJson reads keys in any order into nullable locals, skips unknown keys, and builds a
 * Thumbnail only once the object is closed, so a key that is absent or holds JSON null fails the
 * whole read. toJson writes all four keys in a fixed order. Both directions share the adapters
 * taken from moshi once, at construction.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.data.Thumbnail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON アダプター.
 *
 * @constructor Thumbnailオブジェクトの作成、Jsonのエンコード、デコードを行う.
 */
class ThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<Thumbnail>() {

    /**
     * The order here fixes the indices selectName returns (0 id, 1 url, 2 width, 3 height), so
     * reordering these names means changing the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "url", "width", "height")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "url")

    /**
     * This one adapter reads and writes both width and height; the "width" string is only the name
     * handed to moshi.adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): Thumbnail {
        var id: Long? = null
        var url: String? = null
        var width: Int? = null
        var height: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, naming the key; for example {"id":null} fails
                // at once, while a missing id fails only after endObject.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                3 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    // -1 means the name is not in options, so both the name and its value must be
                    // consumed before the loop moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null; the first missing one, checked in the order id,
        // url, width, height, is the one reported.
        return Thumbnail(
            id ?: throw Util.missingProperty("id", "id", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            width ?: throw Util.missingProperty("width", "width", reader),
            height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    /**
     * A null Thumbnail is rejected rather than written, so nullable values need the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Thumbnail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Thumbnail)"
}
