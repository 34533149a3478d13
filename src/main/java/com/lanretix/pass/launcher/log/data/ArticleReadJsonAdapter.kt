/*
 * Converts ArticleRead values to and from a JSON object with five snake_case keys, using Moshi.
 * fromJson reads the object one key at a time into local nullable slots, matching each key against
 * the options table. It builds ArticleRead only after every slot has been filled. toJson writes
 * the same five keys back in a fixed order. The three type adapters are fetched from the Moshi
 * instance once, at construction, and reused for every field of their type.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleReadJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRead>() {
    /**
     * Each key's position in this list is the number that the when branches in fromJson match on,
     * so adding or reordering keys means renumbering those branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "article_id", "scroll_length", "content_length",
                "session_time")

    /**
     * One String adapter serves every String field of ArticleRead, even though only the "location"
     * property name is passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    /**
     * These are primitive adapters, so longAdapter handles both articleId and sessionTime, and
     * intAdapter handles both scrollLength and contentLength.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "articleId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "scrollLength")

    override fun fromJson(reader: JsonReader): ArticleRead {
        var location: String? = null
        var articleId: Long? = null
        var scrollLength: Int? = null
        var contentLength: Int? = null
        var sessionTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            // An unlisted key is skipped together with its value, so extra fields are ignored
            // instead of failing the read. If a key appears twice, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here through unexpectedNull,
                    // which is reported separately from a key that is absent altogether; absent
                    // keys are caught after the loop.
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                1 -> {
                    articleId = longAdapter.fromJson(reader)
                    if (articleId == null) {
                        throw Util.unexpectedNull("articleId", "article_id", reader)
                    }
                }
                2 -> {
                    scrollLength = intAdapter.fromJson(reader)
                    if (scrollLength == null) {
                        throw Util.unexpectedNull("scrollLength", "scroll_length", reader)
                    }
                }
                3 -> {
                    contentLength = intAdapter.fromJson(reader)
                    if (contentLength == null) {
                        throw Util.unexpectedNull("contentLength", "content_length", reader)
                    }
                }
                4 -> {
                    sessionTime = longAdapter.fromJson(reader)
                    if (sessionTime == null) {
                        throw Util.unexpectedNull("sessionTime", "session_time",
                                reader)
                    }
                }
            }
        }
        // The object must be closed after the loop so that the reader is left positioned just past
        // this object for whatever reads next.
        reader.endObject()
        // A slot that is still null here means its key never appeared, so the elvis throws
        // missingProperty naming both the Kotlin property and the JSON key. Arguments are checked
        // in order, so {"location":"a","article_id":1} fails on scroll_length first.
        return ArticleRead(
                location = location ?: throw Util.missingProperty("location", "location",
                        reader),
                articleId = articleId ?: throw Util.missingProperty("articleId", "article_id",
                        reader),
                scrollLength = scrollLength ?: throw Util.missingProperty("scrollLength",
                        "scroll_length", reader),
                contentLength = contentLength ?: throw Util.missingProperty("contentLength",
                        "content_length", reader),
                sessionTime = sessionTime ?: throw Util.missingProperty("sessionTime",
                        "session_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleRead?) {
        // Passing null throws at once, so callers that may hold null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("article_id")
        longAdapter.toJson(writer, value_.articleId)
        writer.name("scroll_length")
        intAdapter.toJson(writer, value_.scrollLength)
        writer.name("content_length")
        intAdapter.toJson(writer, value_.contentLength)
        writer.name("session_time")
        longAdapter.toJson(writer, value_.sessionTime)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the label's length: 21 characters for the prefix, 11 for
     * "ArticleRead" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ArticleRead").append(')')
    }
}
