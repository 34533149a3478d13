/*
 * Converts VideoStopped objects to and from JSON objects with snake_case keys, passing each value
 * to a Moshi adapter for its type. Reading walks the object once and matches each key against a
 * fixed option table. It stores values in locals and clears one mask bit for every defaultable
 * constructor parameter that appears. After the object closes, the mask decides between calling
 * the constructor directly and calling Kotlin's synthetic default-argument constructor through a
 * cached reflective handle. Writing emits all twelve keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.entity.VideoStopType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoStoppedJsonAdapter(moshi: Moshi) : JsonAdapter<VideoStopped>() {
    /**
     * Order matters: selectName returns the index of the matched string, and both the
     * when-branches and the mask bit numbers rely on these positions. Each key's index also equals
     * the position of its parameter in the VideoStopped constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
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
        "video_url",
    )

    /**
     * Shared by location and video_session_id, which are both non-nullable, so the reading
     * branches turn a null result into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "articleId")

    /**
     * Shared by video_length, video_stop_position and placement.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "videoLength")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "videoDurationTime")

    private val nullableVideoStopTypeAdapter: JsonAdapter<VideoStopType?> =
        moshi.adapter(VideoStopType::class.java, emptySet(), "videoStopType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoAutoPlayState")

    @Volatile
    private var constructorRef: Constructor<VideoStopped>? = null

    override fun fromJson(reader: JsonReader): VideoStopped? {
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

        // Starts with all bits set; bit n stands for constructor parameter n, and a set bit tells
        // the synthetic constructor to use that parameter's default. A branch clears its bit even
        // when the JSON value is null, so an explicit null overrides the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values; a repeated known key
                    // simply overwrites the earlier local.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    location = stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("location", "location", reader)

                1 -> {
                    articleId = nullableLongAdapter.fromJson(reader)
                    // Clears bit 1, the articleId parameter: -1 becomes 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    videoId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    videoLength = nullableIntAdapter.fromJson(reader)
                    // No need of mask, defaults to null
                }

                4 -> {
                    videoStopPosition = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> videoSessionId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoSessionId", "video_session_id", reader)

                6 -> videoDurationTime =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "videoDurationTime",
                            "video_duration_time",
                            reader
                        )

                7 -> {
                    videoStopType = nullableVideoStopTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    videoAutoPlayState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    placement = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    advertiserName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff069 is -1 with bits 1, 2, 4 and 7 to 11 cleared, which happens only when all
        // eight tracked keys were read. Then no default is needed and the constructor is called
        // without reflection.
        if (mask0 == 0xfffff069.toInt()) {
            return VideoStopped(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                articleId = articleId,
                videoId = videoId,
                videoLength = videoLength,
                videoStopPosition = videoStopPosition,
                videoSessionId = videoSessionId
                    ?: throw Util.missingProperty(
                        "videoSessionId",
                        "video_session_id",
                        reader
                    ),
                videoDurationTime = videoDurationTime
                    ?: throw Util.missingProperty(
                        "videoDurationTime",
                        "video_duration_time",
                        reader
                    ),
                videoStopType = videoStopType,
                videoAutoPlayState = videoAutoPlayState,
                placement = placement,
                advertiserName = advertiserName,
                videoUrl = videoUrl,
            )
        }
        // Reached when a tracked key was absent. The types must match the synthetic constructor
        // exactly: the twelve property types in declaration order, a primitive int for the mask,
        // then the DefaultConstructorMarker class; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<VideoStopped> =
            this.constructorRef ?: VideoStopped::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                VideoStopType::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: JSON holding only location, video_session_id and video_duration_time leaves
        // mask0 at -1, so every parameter with a default takes it. Adding article_id gives
        // 0xfffffffd, and articleId then comes from the JSON. The trailing null fills the marker
        // slot.
        return localConstructor.newInstance(
            location ?: throw Util.missingProperty("location", "location", reader),
            articleId,
            videoId,
            videoLength,
            videoStopPosition,
            videoSessionId
                ?: throw Util.missingProperty("videoSessionId", "video_session_id", reader),
            videoDurationTime
                ?: throw Util.missingProperty(
                    "videoDurationTime",
                    "video_duration_time",
                    reader
                ),
            videoStopType,
            videoAutoPlayState,
            placement,
            advertiserName,
            videoUrl,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoStopped?) {
        // Null is rejected here; callers needing null wrap this adapter with nullSafe(), which
        // handles null before delegating.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Names match the options table entries, so fromJson can read this output back.
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("article_id")
        nullableLongAdapter.toJson(writer, value.articleId)
        writer.name("video_id")
        nullableLongAdapter.toJson(writer, value.videoId)
        writer.name("video_length")
        nullableIntAdapter.toJson(writer, value.videoLength)
        writer.name("video_stop_position")
        nullableIntAdapter.toJson(writer, value.videoStopPosition)
        writer.name("video_session_id")
        stringAdapter.toJson(writer, value.videoSessionId)
        writer.name("video_duration_time")
        intAdapter.toJson(writer, value.videoDurationTime)
        writer.name("video_stop_type")
        nullableVideoStopTypeAdapter.toJson(writer, value.videoStopType)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, value.videoAutoPlayState)
        writer.name("placement")
        nullableIntAdapter.toJson(writer, value.placement)
        writer.name("advertiser_name")
        nullableStringAdapter.toJson(writer, value.advertiserName)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(34).apply {
            append("GeneratedJsonAdapter(").append("VideoStopped")
            append(')')
        }.toString()
}
