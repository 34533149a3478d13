/*
 * Converts a JSON object with one "content" key to and from ListItem.WebViewCellItem, passing the
 * nested value to Moshi's WebViewCell adapter. Content has no default here, so reading needs no
 * bitmask or reflective constructor.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListItem_WebViewCellItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListItem.WebViewCellItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val webViewCellAdapter: JsonAdapter<WebViewCell> = moshi.adapter<WebViewCell>(WebViewCell::class.java,
        emptySet(), "content")

    override fun fromJson(reader: JsonReader): ListItem.WebViewCellItem {
        var content: WebViewCell? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of being stored. When "content" repeats, the last
                    // value read is kept.
                    content = webViewCellAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "content" throws missingProperty, so the constructor always receives a
        // non-null WebViewCell.
        return ListItem.WebViewCellItem(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListItem.WebViewCellItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output always has exactly the one "content" key. Unknown keys skipped while reading are
        // not kept.
        writer.beginObject()
        writer.name("content")
        webViewCellAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
                    append("GeneratedJsonAdapter(").append("ListItem.WebViewCellItem").append(')')
                }
}
