/*
 * Converts a WebViewCellItem to and from a JSON object with a single required "content" key
 * holding one WebViewCell, which an adapter obtained from Moshi converts. fromJson skips other
 * keys, rejects a null value as soon as it is read, and rejects a missing key once the object
 * closes; toJson writes the one key and refuses a null item.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ListItem_WebViewCellItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.WebViewCellItem>() {
    private val `options`: JsonReader.Options = JsonReader.Options.of("content")

    private val webViewCellAdapter: JsonAdapter<WebViewCell> =
        moshi.adapter<WebViewCell>(WebViewCell::class.java, emptySet(), "content")

    public override fun toString(): String = buildString(capacity = 22 +
            "ListItem.WebViewCellItem".length) {
        append("GeneratedJsonAdapter(").append("ListItem.WebViewCellItem").append(')')
    }

    public override fun fromJson(reader: JsonReader): ListItem.WebViewCellItem {
        var content: WebViewCell? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName has already consumed the "content" name, so only its value is read
                // here; a repeated key overwrites the earlier value.
                0 -> content = webViewCellAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"extra": true} the value is skipped, content stays null, and
        // missingProperty throws here.
        return ListItem.WebViewCellItem(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: ListItem.WebViewCellItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        webViewCellAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
