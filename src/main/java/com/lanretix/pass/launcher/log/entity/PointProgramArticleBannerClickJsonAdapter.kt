/*
 * Converts PointProgramArticleBannerClick to and from JSON objects with Moshi. fromJson reads keys
 * in any order into nullable locals, skips unknown keys, and then builds the object with its
 * primary constructor. Because the class declares no defaults, no mask or reflective constructor
 * is needed. location, target, article_id and source_location must be present and non-null, while
 * article_read_days may be absent or null. toJson writes all five keys in declaration order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [PointProgramArticleBannerClick] as JSON.
 */
class PointProgramArticleBannerClickJsonAdapter(moshi: Moshi) : JsonAdapter<PointProgramArticleBannerClick>() {

    /**
     * Each position must match its case number in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "target",
        "article_id",
        "article_read_days",
        "source_location"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "location"
    )

    /**
     * This adapter serves only article_id. Its value is held in a Long? local so that absence can
     * be detected after the loop.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "articleId"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "articleReadDays"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PointProgramArticleBannerClick)"

    override fun fromJson(reader: JsonReader): PointProgramArticleBannerClick {
        var location: String? = null
        var target: String? = null
        var articleId: Long? = null
        var articleReadDays: Int? = null
        var sourceLocation: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location",
                    "location",
                    reader
                )
                1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "target",
                    "target",
                    reader
                )
                // A JSON null for article_id throws here, while an absent key throws in the
                // constructor call below.
                2 -> articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "articleId",
                    "article_id",
                    reader
                )
                // No null check is made here, so a missing or null article_read_days both yield
                // null, which the constructor parameter accepts.
                3 -> articleReadDays = nullableIntAdapter.fromJson(reader)
                4 ->sourceLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sourceLocation",
                    "source_location",
                    reader
                )
            }
        }
        reader.endObject()

        // Required fields are checked for absence only after the whole object is read, in the
        // order listed, so the error names the first missing one.
        return PointProgramArticleBannerClick(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
            articleReadDays = articleReadDays,
            sourceLocation = sourceLocation ?: throw Util.missingProperty("sourceLocation", "source_location", reader)
        )
    }

    override fun toJson(writer: JsonWriter, click: PointProgramArticleBannerClick?) {
        // Null input is refused, so callers who must write null wrap this adapter with nullSafe().
        if (click == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // article_read_days is written even when it is null, and the writer's serializeNulls
        // setting decides whether that pair appears.
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, click.location)
        writer.name("target")
        stringAdapter.toJson(writer, click.target)
        writer.name("article_id")
        longAdapter.toJson(writer, click.articleId)
        writer.name("article_read_days")
        nullableIntAdapter.toJson(writer, click.articleReadDays)
        writer.name("source_location")
        stringAdapter.toJson(writer, click.sourceLocation)
        writer.endObject()
    }
}
