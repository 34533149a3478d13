/*
 * Converts between a JSON object and a Video, mapping the snake_case keys media_type and
 * player_thumbnail_url to their Kotlin properties. fromJson reads the object key by key and
 * matches each name against the options table. It hands each value to a Moshi adapter chosen by
 * type and collects the results in nullable locals. The Video is built only after the object ends.
 * toJson writes the same five keys in a fixed order, and all five fields are required and non-null
 * in both directions.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Video>() {
    /**
     * selectName returns a name's index in this list, so the order here must match the when
     * branches in fromJson: 0 is id and 4 is player_thumbnail_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "media_type", "url", "duration",
        "player_thumbnail_url",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "id",
    )

    /**
     * One String adapter serves media_type, url and player_thumbnail_url alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "mediaTypeStr",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "duration",
    )

    override fun fromJson(reader: JsonReader): Video {
        var id: Long? = null
        var mediaTypeStr: String? = null
        var url: String? = null
        var duration: Int? = null
        var playerThumbnailUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for a known key fails at
            // once with unexpectedNull, while a key that never appears fails only after the loop,
            // with missingProperty.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> mediaTypeStr = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mediaTypeStr", "media_type", reader)

                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                3 -> duration = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)

                4 -> playerThumbnailUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "playerThumbnailUrl",
                        "player_thumbnail_url", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when both id and url are absent the error names id.
        return Video(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            mediaTypeStr = mediaTypeStr ?: throw Util.missingProperty(
                "mediaTypeStr",
                "media_type", reader
            ),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            playerThumbnailUrl = playerThumbnailUrl ?: throw Util.missingProperty(
                "playerThumbnailUrl",
                "player_thumbnail_url", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: Video?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("media_type")
        stringAdapter.toJson(writer, value.mediaTypeStr)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("player_thumbnail_url")
        stringAdapter.toJson(writer, value.playerThumbnailUrl)
        writer.endObject()
    }

    /**
     * The capacity 27 is the exact result length: 21 characters of prefix, 5 for Video and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(27)
        .append("GeneratedJsonAdapter(").append("Video").append(')')
        .toString()
}
