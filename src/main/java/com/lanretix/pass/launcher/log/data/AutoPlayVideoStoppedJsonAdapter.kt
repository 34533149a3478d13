/*
 * Converts AutoPlayVideoStopped to and from a JSON object with Moshi. The constructor resolves one
 * delegate adapter per value type from the given Moshi, and both directions share the options
 * table and those delegates. fromJson reads keys in any order into nullable locals, then builds
 * the object only when all ten are present and non-null. toJson writes every field in a fixed
 * order under the same snake_case keys.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoPlayVideoStoppedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AutoPlayVideoStopped>() {

    /**
     * Key order here fixes the indexes matched by fromJson's when branches, so reordering or
     * inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "article_id",
        "placement",
        "video_id",
        "video_length",
        "video_duration_time",
        "video_stop_type",
        "video_stop_position",
        "video_session_id",
        "video_auto_play_state"
    )

    /**
     * Each delegate serves all properties of its type. The last argument names only the first
     * property that uses it, so stringAdapter also serves placement, videoSessionId and
     * videoAutoPlayState.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "location")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, setOf(), "articleId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(), "videoLength")
    private val videoStopTypeAdapter: JsonAdapter<VideoStopType> =
        moshi.adapter(VideoStopType::class.java, setOf(), "videoStopType")

    /**
     * Returns a fixed label naming the target class, shown when the adapter is printed.
     */
    override fun toString(): String = buildString(capacity = 42) {
        append("GeneratedJsonAdapter(").append("AutoPlayVideoStopped").append(')')
    }

    /**
     * A JSON null for any field throws as soon as it is read, while an absent key throws only
     * after the object ends. For example, {"location": null} fails at location inside the loop,
     * and {} fails on location in the constructor call.
     */
    override fun fromJson(reader: JsonReader): AutoPlayVideoStopped {
        var location: String? = null
        var articleId: Long? = null
        var placement: String? = null
        var videoId: Long? = null
        var videoLength: Int? = null
        var videoDurationTime: Int? = null
        var videoStopType: VideoStopType? = null
        var videoStopPosition: Int? = null
        var videoSessionId: String? = null
        var videoAutoPlayState: String? = null

        // Input must be a JSON object, and the cursor stays inside it until endObject below.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> articleId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleId", "article_id", reader)
                2 -> placement = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("placement", "placement", reader)
                3 -> videoId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoId", "video_id", reader)
                4 -> videoLength = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoLength", "video_length", reader)
                5 -> videoDurationTime = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoDurationTime", "video_duration_time", reader)
                6 -> videoStopType = videoStopTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoStopType", "video_stop_type", reader)
                7 -> videoStopPosition = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoStopPosition", "video_stop_position", reader)
                8 -> videoSessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoSessionId", "video_session_id", reader)
                9 -> videoAutoPlayState = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoAutoPlayState", "video_auto_play_state", reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra JSON fields do
                    // not make the read fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in property order, so the first absent one in that order is the
        // one reported.
        return AutoPlayVideoStopped(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
            placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
            videoId = videoId ?: throw Util.missingProperty("videoId", "video_id", reader),
            videoLength = videoLength ?: throw Util.missingProperty("videoLength", "video_length", reader),
            videoDurationTime = videoDurationTime ?: throw Util.missingProperty("videoDurationTime", "video_duration_time", reader),
            videoStopType = videoStopType ?: throw Util.missingProperty("videoStopType", "video_stop_type", reader),
            videoStopPosition = videoStopPosition ?: throw Util.missingProperty("videoStopPosition", "video_stop_position", reader),
            videoSessionId = videoSessionId ?: throw Util.missingProperty("videoSessionId", "video_session_id", reader),
            videoAutoPlayState = videoAutoPlayState ?: throw Util.missingProperty("videoAutoPlayState", "video_auto_play_state", reader)
        )
    }

    /**
     * Writes all ten keys on every call, in the same order as options. No field is ever left out,
     * since none of them is nullable.
     */
    override fun toJson(writer: JsonWriter, value_: AutoPlayVideoStopped?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("video_duration_time")
        intAdapter.toJson(writer, value_.videoDurationTime)
        writer.name("video_stop_type")
        // The stop type's JSON form comes from the delegate resolved for VideoStopType, not from
        // this class.
        videoStopTypeAdapter.toJson(writer, value_.videoStopType)
        writer.name("video_stop_position")
        intAdapter.toJson(writer, value_.videoStopPosition)
        writer.name("video_session_id")
        stringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("video_auto_play_state")
        stringAdapter.toJson(writer, value_.videoAutoPlayState)
        writer.endObject()
    }
}
