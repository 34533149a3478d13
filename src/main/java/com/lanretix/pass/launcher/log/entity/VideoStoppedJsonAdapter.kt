/*
 * Converts VideoStopped values to and from JSON objects keyed by snake_case names, with one Moshi
 * adapter per value type fetched once when the adapter is built. Reading stores each field in a
 * local variable. It also records in an integer bit mask which defaulted parameters were present.
 * It then calls the constructor directly, or uses the reflective defaults constructor cached in
 * constructorRef when some of those parameters are absent. Writing emits all twelve keys in a
 * fixed order. The order of names in options must match the branch indexes in fromJson.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoStoppedJsonAdapter(moshi: Moshi) : JsonAdapter<VideoStopped>() {
    /**
     * selectName returns the position of a matched name in this list, or -1 for an unknown one.
     * Position i is handled by branch i in fromJson and, for defaulted fields, also names mask bit
     * i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location",
            "article_id",
            "video_id",
            "video_length",
            "video_stop_position",
            "video_session_id",
            "video_duration_time",
            "video_stop_type",
            "video_auto_play_state",
            "placement",
            "advertiser_name",
            "video_url")

    /**
     * This one adapter serves both required string fields, location and video_session_id; the
     * nullable string adapter below serves the three optional strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    /**
     * Shared by article_id and video_id, both read as boxed Long so null can be held.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "articleId")

    /**
     * Shared by video_length, video_stop_position and placement.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "videoLength")

    /**
     * Non-null adapter for video_duration_time, which the defaults constructor takes as a
     * primitive int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "videoDurationTime")

    private val nullableVideoStopTypeAdapter: JsonAdapter<VideoStopType?> =
            moshi.adapter(VideoStopType::class.java, emptySet(), "videoStopType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "videoAutoPlayState")

    /**
     * Looked up lazily on the first read that lacks a defaulted field. There is no lock, so
     * concurrent first reads may each look it up and store equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<VideoStopped>? = null

    override fun fromJson(reader: JsonReader): VideoStopped {
        reader.beginObject()
        // Every bit starts set, and a field's bit is cleared once its key is read. Only bits 1, 2,
        // 4 and 7 to 11 are ever cleared; bits 0, 3, 5 and 6 (location, video length, session id,
        // duration) stay set.
        var mask0 = -1
        var location: String? = null
        var articleId: Long? = null
        var videoId: Long? = null
        var videoLength: Int? = null
        var videoStopPosition: Int? = null
        var videoSessionId: String? = null
        var videoDurationTime: Int? = null
        var videoStopType: VideoStopType? = null
        var videoAutoPlayState: String? = null
        var placement: Int? = null
        var advertiserName: String? = null
        var videoUrl: String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once; an absent key is caught only
                // after the loop.
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location",
                        "location", reader)
                1 -> {
                    articleId = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the default instead of triggering it.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    videoId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // This field has no mask bit, so a missing video_length just stays null and is
                    // passed as null.
                    videoLength = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    videoStopPosition = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> videoSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoSessionId", "video_session_id", reader)
                // Duration must be a non-null number; null fails here and absence fails after the
                // loop.
                6 -> videoDurationTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoDurationTime", "video_duration_time", reader)
                7 -> {
                    videoStopType = nullableVideoStopTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    videoAutoPlayState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    placement = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    advertiserName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff069 is -1 with bits 1, 2, 4, 7, 8, 9, 10 and 11 cleared (0xf96 = 3990), so it
        // matches only when all eight defaulted keys were present. For example, a payload lacking
        // placement leaves bit 9 set, giving 0xfffff269, and takes the reflective branch.
        return if (mask0 == 0xfffff069.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VideoStopped(
                    location = location ?: throw Util.missingProperty("location", "location",
                            reader),
                    articleId = articleId,
                    videoId = videoId,
                    videoLength = videoLength,
                    videoStopPosition = videoStopPosition,
                    videoSessionId = videoSessionId ?: throw Util.missingProperty(
                            "videoSessionId", "video_session_id", reader),
                    videoDurationTime = videoDurationTime ?: throw Util.missingProperty(
                            "videoDurationTime", "video_duration_time", reader),
                    videoStopType = videoStopType,
                    videoAutoPlayState = videoAutoPlayState,
                    placement = placement,
                    advertiserName = advertiserName,
                    videoUrl = videoUrl)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            VideoStopped::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                    Long::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    VideoStopType::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, whose still-set bits
            // tell the constructor which defaults to apply, then null for the marker parameter.
            localConstructor.newInstance(
                    location ?: throw Util.missingProperty("location", "location", reader),
                    articleId,
                    videoId,
                    videoLength,
                    videoStopPosition,
                    videoSessionId ?: throw Util.missingProperty("videoSessionId",
                            "video_session_id", reader),
                    videoDurationTime ?: throw Util.missingProperty("videoDurationTime",
                            "video_duration_time", reader),
                    videoStopType,
                    videoAutoPlayState,
                    placement,
                    advertiserName,
                    videoUrl,
                    mask0,
                    null)
        }
    }

    /**
     * The value must not be null. Null properties are passed to the writer, whose serializeNulls
     * setting decides whether their keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: VideoStopped?) {
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("article_id")
        nullableLongAdapter.toJson(writer, value_.articleId)
        writer.name("video_id")
        nullableLongAdapter.toJson(writer, value_.videoId)
        writer.name("video_length")
        nullableIntAdapter.toJson(writer, value_.videoLength)
        writer.name("video_stop_position")
        nullableIntAdapter.toJson(writer, value_.videoStopPosition)
        writer.name("video_session_id")
        stringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("video_duration_time")
        intAdapter.toJson(writer, value_.videoDurationTime)
        writer.name("video_stop_type")
        nullableVideoStopTypeAdapter.toJson(writer, value_.videoStopType)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, value_.videoAutoPlayState)
        writer.name("placement")
        nullableIntAdapter.toJson(writer, value_.placement)
        writer.name("advertiser_name")
        nullableStringAdapter.toJson(writer, value_.advertiserName)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.endObject()
    }

    /**
     * 34 is the exact result length: 21 characters of prefix, 12 for the type name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VideoStopped").append(')')
    }
}
