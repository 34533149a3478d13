/*
 * Converts AutoPlayVideoStarted values to and from a JSON object with eight snake_case keys, using
 * Moshi. fromJson collects each recognised key into a local nullable slot, rejecting JSON nulls as
 * it reads. After the object closes, it constructs the record, throwing if any key never appeared.
 * toJson writes all eight keys in declaration order. Three adapters, one each for String, long and
 * int, are resolved once and shared by every field of that type.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoPlayVideoStartedJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPlayVideoStarted>() {
    /**
     * Indices 0 to 7 of this list are the branch numbers in fromJson, so a key added or moved here
     * must be mirrored in the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "article_id", "placement", "video_id",
                "video_length", "video_start_position", "video_session_id",
                "video_auto_play_state")

    /**
     * Shared by the four String fields: location, placement, videoSessionId and
     * videoAutoPlayState.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    /**
     * Shared by the two primitive long fields, articleId and videoId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "articleId")

    /**
     * Shared by the two primitive int fields, videoLength and videoStartPosition.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "videoLength")

    override fun fromJson(reader: JsonReader): AutoPlayVideoStarted {
        var location: String? = null
        var articleId: Long? = null
        var placement: String? = null
        var videoId: Long? = null
        var videoLength: Int? = null
        var videoStartPosition: Int? = null
        var videoSessionId: String? = null
        var videoAutoPlayState: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 from selectName means the key is not in options. The name and its whole value,
            // including any nested object or array, are then discarded, so unknown fields never
            // break parsing. A repeated known key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // A present key with a JSON null is rejected immediately; the exception names
                    // the Kotlin property first and the JSON key second.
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
                    placement = stringAdapter.fromJson(reader)
                    if (placement == null) {
                        throw Util.unexpectedNull("placement", "placement", reader)
                    }
                }
                3 -> {
                    videoId = longAdapter.fromJson(reader)
                    if (videoId == null) {
                        throw Util.unexpectedNull("videoId", "video_id", reader)
                    }
                }
                4 -> {
                    videoLength = intAdapter.fromJson(reader)
                    if (videoLength == null) {
                        throw Util.unexpectedNull("videoLength", "video_length", reader)
                    }
                }
                5 -> {
                    videoStartPosition = intAdapter.fromJson(reader)
                    if (videoStartPosition == null) {
                        throw Util.unexpectedNull("videoStartPosition",
                                "video_start_position", reader)
                    }
                }
                6 -> {
                    videoSessionId = stringAdapter.fromJson(reader)
                    if (videoSessionId == null) {
                        throw Util.unexpectedNull("videoSessionId", "video_session_id", reader)
                    }
                }
                7 -> {
                    videoAutoPlayState = stringAdapter.fromJson(reader)
                    if (videoAutoPlayState == null) {
                        throw Util.unexpectedNull("videoAutoPlayState", "video_auto_play_state",
                                reader)
                    }
                }
            }
        }
        // Closing the object before construction consumes the closing brace, leaving the reader
        // ready for a following value even when construction then throws.
        reader.endObject()
        // Missing keys are checked in argument order, and only the first one is reported. For
        // example, an object with only location, article_id and placement fails on video_id, not
        // on any of the later absent keys.
        return AutoPlayVideoStarted(
                location = location ?: throw Util.missingProperty("location", "location",
                        reader),
                articleId = articleId ?: throw Util.missingProperty("articleId", "article_id",
                        reader),
                placement = placement ?: throw Util.missingProperty("placement", "placement",
                        reader),
                videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
                videoLength = videoLength ?: throw Util.missingProperty("videoLength",
                        "video_length", reader),
                videoStartPosition = videoStartPosition ?: throw Util.missingProperty(
                        "videoStartPosition", "video_start_position", reader),
                videoSessionId = videoSessionId ?: throw Util.missingProperty("videoSessionId",
                        "video_session_id", reader),
                videoAutoPlayState = videoAutoPlayState ?: throw Util.missingProperty(
                        "videoAutoPlayState", "video_auto_play_state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoPlayVideoStarted?) {
        // This adapter does not handle null values itself; nullable positions need nullSafe(),
        // otherwise this NullPointerException is thrown.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in a fixed order that matches the options table, and every field is
        // always emitted because none of them is nullable.
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("article_id")
        longAdapter.toJson(writer, value_.articleId)
        writer.name("placement")
        stringAdapter.toJson(writer, value_.placement)
        writer.name("video_id")
        longAdapter.toJson(writer, value_.videoId)
        writer.name("video_length")
        intAdapter.toJson(writer, value_.videoLength)
        writer.name("video_start_position")
        intAdapter.toJson(writer, value_.videoStartPosition)
        writer.name("video_session_id")
        stringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("video_auto_play_state")
        stringAdapter.toJson(writer, value_.videoAutoPlayState)
        writer.endObject()
    }

    /**
     * A capacity of 42 fits the label exactly: a 21-character prefix, the 20 characters of
     * "AutoPlayVideoStarted" and the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AutoPlayVideoStarted").append(')')
    }
}
