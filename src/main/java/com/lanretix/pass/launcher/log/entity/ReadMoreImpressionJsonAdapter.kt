/*
 * Reads and writes ReadMoreImpression as a JSON object with the keys location, article_id, target
 * and article_length. fromJson fills nullable locals while scanning the keys in whatever order
 * they arrive. After the object closes, it builds the impression, throwing if location, article_id
 * or target never appeared. toJson emits the keys in a fixed order. Strings go through a single
 * shared string adapter, and the id and the length go through their own adapters, all fetched from
 * Moshi at construction.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadMoreImpressionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadMoreImpression>() {

    /**
     * The position of each key here is the value selectName returns, so reordering it requires
     * renumbering the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "article_id", "target", "article_length")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "location")

    /**
     * Looked up with the primitive long class; fromJson still checks its result, since article_id
     * must be a non-null number.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "articleId")

    /**
     * The boxed Integer type lets article_length be null, matching the nullable articleLength
     * property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "articleLength")

    override fun toString(): String = "GeneratedJsonAdapter(${"ReadMoreImpression"})"

    override fun fromJson(reader: JsonReader): ReadMoreImpression {
        // Null is the marker for a key not seen yet; if a key occurs twice, the later value wins.
        var location: String? = null
        var articleId: Long? = null
        var target: String? = null
        var articleLength: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws at once, with the error naming
                // both the Kotlin property and the JSON key.
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> articleId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleId", "article_id", reader)
                2 -> target = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                // An optional key: a JSON null is stored as null, not treated as an error.
                3 -> articleLength = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Keys missing from options give -1; skipping both the name and the value
                    // moves the reader on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required value still null here means its key was absent; missingProperty builds the
        // error, checking location, then articleId, then target.
        return ReadMoreImpression(
            location = location ?: throw Util.missingProperty(
                "location",
                "location",
                reader
            ),
            articleId = articleId ?: throw Util.missingProperty(
                "articleId",
                "article_id",
                reader
            ),
            target = target ?: throw Util.missingProperty(
                "target",
                "target",
                reader
            ),
            articleLength = articleLength,
        )
    }

    override fun toJson(writer: JsonWriter, impression: ReadMoreImpression?) {
        // This adapter does not write null itself; wrapping it with nullSafe() is the way to allow
        // null values.
        if (impression == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, impression.location)
        writer.name("article_id")
        longAdapter.toJson(writer, impression.articleId)
        writer.name("target")
        stringAdapter.toJson(writer, impression.target)
        writer.name("article_length")
        nullableIntAdapter.toJson(writer, impression.articleLength)
        writer.endObject()
    }
}
