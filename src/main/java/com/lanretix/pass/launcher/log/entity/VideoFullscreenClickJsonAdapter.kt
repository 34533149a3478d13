/*
 * Converts VideoFullscreenClick log entries to and from JSON with Moshi, mapping four properties
 * to snake_case keys. fromJson reads the object once, matches each key to an index in options, and
 * reads each value through one of two child adapters built in the constructor. All six fields are
 * required, so a null value or a missing key throws, and no default mask or reflective constructor
 * is needed. toJson writes the same six keys in a fixed order with the same adapters, so its
 * output reads back through fromJson.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class VideoFullscreenClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoFullscreenClick>() {

    /**
     * The order of keys here must match the when branches in fromJson, from 0 for location to 5
     * for fullscreen_state.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "location",
            "target",
            "article_id",
            "video_id",
            "video_session_id",
            "fullscreen_state"
        )

    /**
     * This one adapter reads and writes location, target, video_session_id and fullscreen_state.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "location"
        )

    /**
     * This primitive long adapter is shared by article_id and video_id.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "articleId"
        )

    /**
     * A repeated key overwrites its local variable, so the last value wins. A null value found
     * inside the loop raises unexpectedNull, while a key that never appears raises missingProperty
     * when the constructor arguments are built.
     */
    override fun fromJson(reader: JsonReader): VideoFullscreenClick {

        var location: String? = null
        var target: String? = null
        var articleId: Long? = null
        var videoId: Long? = null
        var videoSessionId: String? = null
        var fullscreenState: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // The unknown name and its entire value are consumed, so the next hasNext call
                    // sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    location = stringAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull(
                            "location",
                            "location",
                            reader
                        )
                    }
                }

                1 -> {
                    target = stringAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull(
                            "target",
                            "target",
                            reader
                        )
                    }
                }

                2 -> {
                    articleId = longAdapter.fromJson(reader)
                    if (articleId == null) {
                        throw Util.unexpectedNull(
                            "articleId",
                            "article_id",
                            reader
                        )
                    }
                }

                3 -> {
                    videoId = longAdapter.fromJson(reader)
                    if (videoId == null) {
                        throw Util.unexpectedNull(
                            "videoId",
                            "video_id",
                            reader
                        )
                    }
                }

                4 -> {
                    videoSessionId = stringAdapter.fromJson(reader)
                    if (videoSessionId == null) {
                        throw Util.unexpectedNull(
                            "videoSessionId",
                            "video_session_id",
                            reader
                        )
                    }
                }

                5 -> {
                    fullscreenState = stringAdapter.fromJson(reader)
                    // fullscreenState is a plain String, so its value is not checked against any
                    // fixed set of states.
                    if (fullscreenState == null) {
                        throw Util.unexpectedNull(
                            "fullscreenState",
                            "fullscreen_state",
                            reader
                        )
                    }
                }
            }
        }

        reader.endObject()

        // The elvis checks run in parameter order, so when several keys are missing, the first one
        // in that order is the one reported.
        return VideoFullscreenClick(
            location =
                location
                    ?: throw Util.missingProperty(
                        "location",
                        "location",
                        reader
                    ),

            target =
                target
                    ?: throw Util.missingProperty(
                        "target",
                        "target",
                        reader
                    ),

            articleId =
                articleId
                    ?: throw Util.missingProperty(
                        "articleId",
                        "article_id",
                        reader
                    ),

            videoId =
                videoId
                    ?: throw Util.missingProperty(
                        "videoId",
                        "video_id",
                        reader
                    ),

            videoSessionId =
                videoSessionId
                    ?: throw Util.missingProperty(
                        "videoSessionId",
                        "video_session_id",
                        reader
                    ),

            fullscreenState =
                fullscreenState
                    ?: throw Util.missingProperty(
                        "fullscreenState",
                        "fullscreen_state",
                        reader
                    )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoFullscreenClick?
    ) {

        // A null value throws instead of being written as JSON null; wrap this adapter with
        // nullSafe() when the value can be null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("location")
        stringAdapter.toJson(
            writer,
            value_.location
        )

        writer.name("target")
        stringAdapter.toJson(
            writer,
            value_.target
        )

        writer.name("article_id")
        longAdapter.toJson(
            writer,
            value_.articleId
        )

        writer.name("video_id")
        longAdapter.toJson(
            writer,
            value_.videoId
        )

        writer.name("video_session_id")
        stringAdapter.toJson(
            writer,
            value_.videoSessionId
        )

        writer.name("fullscreen_state")
        stringAdapter.toJson(
            writer,
            value_.fullscreenState
        )

        writer.endObject()
    }

    override fun toString(): String {

        val value_toString =
            "GeneratedJsonAdapter(VideoFullscreenClick)"

        return value_toString
    }
}
