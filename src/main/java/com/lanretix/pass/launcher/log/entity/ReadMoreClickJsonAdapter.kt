/*
 * Converts ReadMoreClick to and from a JSON object with the keys location, article_id, target and
 * article_length. fromJson reads the keys in any order into nullable locals, matching each key to
 * its position in the options table. It then builds the object and throws if a required key was
 * absent. toJson writes the keys in one fixed order through the same three delegate adapters,
 * which are fetched from the Moshi instance once, when the adapter is built.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadMoreClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadMoreClick>() {

    /**
     * selectName returns an index into this list, so the branches 0 to 3 in fromJson must be kept
     * in step with this key order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "article_id", "target", "article_length")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "location")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "articleId")

    /**
     * The boxed Integer class is used so a JSON null for article_length is accepted and kept as
     * null, not rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "articleLength")

    override fun toString(): String = "GeneratedJsonAdapter(${"ReadMoreClick"})"

    override fun fromJson(reader: JsonReader): ReadMoreClick {
        // Each local starts as null, so after the loop a null means the key never appeared; a
        // repeated key overwrites the earlier value.
        var location: String? = null
        var articleId: Long? = null
        var target: String? = null
        var articleLength: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws an error naming both the property and
                // its JSON key, so null is never stored.
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> articleId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleId", "article_id", reader)
                2 -> target = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                // Nothing is checked here because the field is optional: an explicit null and an
                // absent key both end as null.
                3 -> articleLength = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, selectName returns -1, and the name and its value are
                    // both skipped to keep the reader aligned; {"extra":1} inside the object is
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any required local still null here was missing from the input; the first missing one,
        // checked in the order location, articleId, target, is reported.
        return ReadMoreClick(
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

    override fun toJson(writer: JsonWriter, click: ReadMoreClick?) {
        // A null value is rejected rather than written as JSON null; callers that need nulls must
        // wrap this adapter with nullSafe().
        if (click == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, click.location)
        writer.name("article_id")
        longAdapter.toJson(writer, click.articleId)
        writer.name("target")
        stringAdapter.toJson(writer, click.target)
        writer.name("article_length")
        nullableIntAdapter.toJson(writer, click.articleLength)
        writer.endObject()
    }
}
