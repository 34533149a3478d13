/*
 * Reads and writes AutoPlayVideoStarted as a JSON object with eight required keys. fromJson scans
 * the keys in any order and uses each key's index in the option table to choose which local to
 * fill and which of three shared adapters decodes the value. It constructs the event only after
 * the closing brace and throws if any key was absent. toJson emits all eight keys under the same
 * names, so its output meets fromJson's requirements.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoPlayVideoStartedJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPlayVideoStarted>() {
    /**
     * The indexes 0 to 7 in this list are the branch numbers in fromJson, so
     * "video_start_position" resolves to 5; inserting a key means renumbering every branch after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location", "article_id", "placement", "video_id", "video_length",
        "video_start_position", "video_session_id", "video_auto_play_state"
    )
    /**
     * No qualifier annotations are passed, so one adapter per type is shared: the String adapter
     * handles four keys, the Long adapter handles article_id and video_id, and the Int adapter
     * handles video_length and video_start_position.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "location")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, setOf(), "articleId")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, setOf(), "videoLength")

    override fun toString(): String =
        "GeneratedJsonAdapter(AutoPlayVideoStarted)"


    /**
     * This never returns null despite the nullable return type, because every path either
     * constructs the event or throws.
     */
    override fun fromJson(reader: JsonReader): AutoPlayVideoStarted? {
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
            when (reader.selectName(options)) {
                // The elvis throw turns an explicit JSON null into an immediate unexpected-null
                // error that carries both the Kotlin and the JSON name, while a repeated key
                // simply overwrites the earlier value.
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location",
                    "location",
                    reader
                )

                1 -> articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "articleId",
                    "article_id",
                    reader
                )

                2 -> placement = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "placement",
                    "placement",
                    reader
                )

                3 -> videoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoId",
                    "video_id",
                    reader
                )

                4 -> videoLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoLength",
                    "video_length",
                    reader
                )

                5 -> videoStartPosition =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoStartPosition",
                        "video_start_position",
                        reader
                    )

                6 -> videoSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoSessionId",
                    "video_session_id",
                    reader
                )

                7 -> videoAutoPlayState =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoAutoPlayState",
                        "video_auto_play_state",
                        reader
                    )

                -1 -> {
                    // Keys outside the table, such as a stray "debug" entry, are consumed name and
                    // value alike, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only here; an object lacking video_session_id gets through the
        // loop and then throws a missing-property error at this point.
        return AutoPlayVideoStarted(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
            videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
            videoLength = videoLength
                ?: throw Util.missingProperty("videoLength", "video_length", reader),
            videoStartPosition = videoStartPosition
                ?: throw Util.missingProperty("videoStartPosition", "video_start_position", reader),
            videoSessionId = videoSessionId
                ?: throw Util.missingProperty("videoSessionId", "video_session_id", reader),
            videoAutoPlayState = videoAutoPlayState
                ?: throw Util.missingProperty("videoAutoPlayState", "video_auto_play_state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, started: AutoPlayVideoStarted?) {
        // Null input fails fast with NullPointerException; wrapping with nullSafe() is the way to
        // accept it.
        if (started == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order in the output is fixed by these calls, not by the option table, though both
        // list the same sequence.
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, started.location)
        writer.name("article_id")
        longAdapter.toJson(writer, started.articleId)
        writer.name("placement")
        stringAdapter.toJson(writer, started.placement)
        writer.name("video_id")
        longAdapter.toJson(writer, started.videoId)
        writer.name("video_length")
        intAdapter.toJson(writer, started.videoLength)
        writer.name("video_start_position")
        intAdapter.toJson(writer, started.videoStartPosition)
        writer.name("video_session_id")
        stringAdapter.toJson(writer, started.videoSessionId)
        writer.name("video_auto_play_state")
        stringAdapter.toJson(writer, started.videoAutoPlayState)
        writer.endObject()
    }
}
