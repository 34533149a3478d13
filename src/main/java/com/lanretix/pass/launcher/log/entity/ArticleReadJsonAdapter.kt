/*
 * Converts ArticleRead values to and from JSON objects whose keys are snake_case forms of the
 * property names. fromJson walks the object once, matches each key against a fixed option table
 * and decodes its value with one of three shared type adapters taken from the Moshi instance at
 * construction. Only after the object closes does it build the value, and it requires all five
 * fields. toJson writes the same five keys, so its output read back by fromJson supplies every
 * required field.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleReadJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleRead>() {
    /**
     * selectName returns the position of a key in this list, so "article_id" gives 1 and is routed
     * to the articleId branch; reordering these strings without renumbering the when branches
     * would fill the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "article_id", "scroll_length", "content_length", "session_time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")

    /**
     * One Long adapter serves both article_id and session_time, and the Int adapter below serves
     * both scroll_length and content_length, because no qualifier annotations tell them apart.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "articleId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "scrollLength")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleRead)"
    }

    override fun fromJson(reader: JsonReader): ArticleRead {
        var location: String? = null
        var articleId: Long? = null
        var scrollLength: Int? = null
        var contentLength: Int? = null
        // A null here means the key has not been seen yet; a key that appears twice keeps its last
        // value.
        var sessionTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, before the object ends, instead
                    // of being treated as absent.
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
                        throw Util.unexpectedNull("sessionTime", "session_time", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be consumed, so a key such as "foo": {"a":
                    // 1} is passed over whole and the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared fails here; for example, an object lacking session_time
        // throws a missing-property error naming both sessionTime and session_time.
        return ArticleRead(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
            scrollLength = scrollLength ?: throw Util.missingProperty(
                "scrollLength",
                "scroll_length",
                reader
            ),
            contentLength = contentLength ?: throw Util.missingProperty(
                "contentLength",
                "content_length",
                reader
            ),
            sessionTime = sessionTime ?: throw Util.missingProperty(
                "sessionTime",
                "session_time",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, read: ArticleRead?) {
        // Null input is refused outright rather than written as a JSON null.
        if (read == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, read.location)
        writer.name("article_id")
        longAdapter.toJson(writer, read.articleId)
        writer.name("scroll_length")
        intAdapter.toJson(writer, read.scrollLength)
        writer.name("content_length")
        intAdapter.toJson(writer, read.contentLength)
        writer.name("session_time")
        longAdapter.toJson(writer, read.sessionTime)
        writer.endObject()
    }
}
