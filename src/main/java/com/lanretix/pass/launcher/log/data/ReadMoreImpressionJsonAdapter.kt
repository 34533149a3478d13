/*
 * Reads and writes ReadMoreImpression as a flat JSON object. The keys match the @Json names on the
 * data class. Parsing fills nullable locals as keys arrive in any order. Only after the whole
 * object is consumed does it check that the three required fields were seen. Writing always emits
 * all four keys, including article_length when it is null.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadMoreImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<ReadMoreImpression>() {

    /**
     * The order of these keys fixes the indices that selectName returns for the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "article_id", "target", "article_length")
    /**
     * One String adapter serves both location and target.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "location")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "articleId")
    /**
     * An adapter for the boxed type, so that a JSON null for article_length reads as null instead
     * of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "articleLength")

    override fun fromJson(reader: JsonReader): ReadMoreImpression {
        reader.beginObject()
        var location: String? = null
        var articleId: Long? = null
        var target: String? = null
        var articleLength: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value is JSON null fails with unexpectedNull. A key that
                // never appears is reported after the loop by missingProperty.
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
        // article_length has no fallback check. For example,
        // {"location":"a","article_id":1,"target":"b"} parses with articleLength = null.
        return ReadMoreImpression(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            articleLength = articleLength
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadMoreImpression?) {
        // A null value is rejected here. The caller must wrap the adapter with nullSafe() to write
        // null.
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
        nullableIntAdapter.toJson(writer, value.articleLength)
        writer.endObject()
    }

    /**
     * 40 = 20 for GeneratedJsonAdapter + 18 for ReadMoreImpression + 2 for the parentheses, which
     * is the exact length of the built string.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReadMoreImpression").append(')')
    }
}
