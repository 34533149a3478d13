/*
 * Converts ReadMoreClick to and from a JSON object with the keys location, article_id, target and
 * article_length, using Moshi adapters fetched once at construction. fromJson keeps each known key
 * in a local variable and skips unknown keys. It then builds the object, throwing if location,
 * article_id or target never appeared. toJson writes the four keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadMoreClickJsonAdapter(moshi: Moshi) : JsonAdapter<ReadMoreClick>() {

    /**
     * selectName returns a key's position in this list, so 0 to 3 match the when branches below,
     * and -1 marks an unknown key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "article_id", "target", "article_length")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "location")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "articleId")
    /**
     * The boxed Integer type gives an adapter that accepts JSON null, because article_length may
     * be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "articleLength")

    override fun fromJson(reader: JsonReader): ReadMoreClick {
        reader.beginObject()
        var location: String? = null
        var articleId: Long? = null
        var target: String? = null
        var articleLength: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value replaces the earlier one. An explicit JSON
                // null throws here instead of leaving the field unset.
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> articleId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleId", "article_id", reader)
                2 -> target = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                3 -> articleLength = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReadMoreClick(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            articleLength = articleLength
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadMoreClick?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("article_id")
        longAdapter.toJson(writer, value.articleId)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("article_length")
        // A null articleLength is written as JSON null.
        nullableIntAdapter.toJson(writer, value.articleLength)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact length of the result: 20 for GeneratedJsonAdapter, 13 for
     * ReadMoreClick and 2 for the parentheses.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ReadMoreClick").append(')')
    }
}
