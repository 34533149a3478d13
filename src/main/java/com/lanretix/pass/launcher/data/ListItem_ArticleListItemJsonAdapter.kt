/*
 * Converts ArticleListItem to and from a JSON object with a required "content" and an optional
 * "videoSessionId". Reading collects both fields in one pass and builds the item at the end.
 * Writing always emits both fields.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ListItem_ArticleListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.ArticleListItem>() {
    /**
     * The position of each name here is the index that selectName returns below: 0 for "content"
     * and 1 for "videoSessionId".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content",
        "videoSessionId")

    private val articleAdapter: JsonAdapter<Article> = moshi.adapter<Article>(Article::class.java, emptySet(),
        "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "videoSessionId")

    /**
     * The capacity 46 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 24 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ListItem.ArticleListItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ListItem.ArticleListItem {
        var content: Article? = null
        var videoSessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "content" fails at once instead of being treated as absent.
                0 -> content = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                    reader)

                1 -> videoSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoSessionId",
                    "videoSessionId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The construction step runs only after the whole object is read. If "content" is missing,
        // it throws a missing-property error.
        return ListItem.ArticleListItem(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        ).apply {
            // videoSessionId is not a constructor parameter, so it is assigned afterwards. If the
            // key is absent, the item keeps its empty default.
            videoSessionId?.let { this.videoSessionId = it }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ListItem.ArticleListItem?) {
        if (value_ == null) {
            // A null value is rejected here. Writing null requires the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        articleAdapter.toJson(writer, value_.content)
        writer.name("videoSessionId")
        // This value is written even when it is empty, so reading the output back gives the same
        // value.
        stringAdapter.toJson(writer, value_.videoSessionId)
        writer.endObject()
    }
}
