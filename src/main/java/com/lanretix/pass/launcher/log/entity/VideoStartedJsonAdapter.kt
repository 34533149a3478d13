/*
 * Reads and writes VideoStarted as JSON, matching the snake_case keys declared on that class.
 * Reading walks the object once and keeps a bit mask of which defaulted properties appeared. When
 * all of them appear it calls the primary constructor. Otherwise it calls a reflective constructor
 * that takes the mask and fills in defaults for the missing ones. Writing always emits all eleven
 * keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ## 動画再生開始 #VideoStartedJsonAdapter
 *
 * @constructor JsonAdapter(VideoStarted)
 */
class VideoStartedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoStarted>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * without renumbering those branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "article_id",
        "video_id",
        "video_length",
        "video_start_position",
        "video_session_id",
        "video_auto_play_state",
        "placement",
        "video_start_type",
        "advertiser_name",
        "video_url",
    )

    /**
     * Shared by location and videoSessionId, the two required strings; an explicit JSON null for
     * either is rejected in fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "articleId")

    /**
     * One nullable Int adapter serves videoLength, videoStartPosition and placement.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "videoLength")

    /**
     * Shared by videoAutoPlayState, advertiserName and videoUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoAutoPlayState")

    private val nullableVideoStartTypeAdapter: JsonAdapter<VideoPlayType?> =
        moshi.adapter(VideoPlayType::class.java, emptySet(), "videoStartType")

    /**
     * Caches the reflective constructor after its first lookup; the volatile write lets other
     * threads reuse it, though two first calls racing may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<VideoStarted>? = null

    override fun toString(): String {
        // The capacity of 34 equals the result's length: 21 characters for
        // "GeneratedJsonAdapter(", 12 for the class name and 1 for the closing parenthesis.
        return StringBuilder(34).append("GeneratedJsonAdapter(")
            .append("VideoStarted").append(')').toString()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): VideoStarted? {
        // Every local starts as null, so after the loop a null required value means its key was
        // absent.
        var location: String? = null
        var articleId: Long? = null
        var videoId: Long? = null
        var videoLength: Int? = null
        var videoStartPosition: Int? = null
        var videoSessionId: String? = null
        var videoAutoPlayState: String? = null
        var placement: Int? = null
        var videoStartType: VideoPlayType? = null
        var advertiserName: String? = null
        var videoUrl: String? = null

        // All bits start set; bit n stands for constructor parameter n, and clearing it records
        // that the JSON supplied that defaulted property.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null JSON value is an error here, while an absent key is only caught after
                    // the loop by missingProperty.
                    location =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                }
                1 -> {
                    articleId = nullableLongAdapter.fromJson(reader)

                    // Clears bit 1, which is articleId's parameter position.
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    videoId = nullableLongAdapter.fromJson(reader)

                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    // No mask bit is cleared because videoLength has no default; if the key is
                    // absent, null is passed.
                    videoLength = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    videoStartPosition = nullableIntAdapter.fromJson(reader)

                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    videoSessionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "videoSessionId",
                                "video_session_id",
                                reader,
                            )
                }
                6 -> {
                    videoAutoPlayState = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    placement = nullableIntAdapter.fromJson(reader)

                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    videoStartType = nullableVideoStartTypeAdapter.fromJson(reader)

                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    advertiserName = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)

                    mask = mask and 0x00000400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and fails if the reader is not at the end of the object.
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used directly
        if (mask == -2007) {
            // -2007 is -1 with bits 0x2, 0x4, 0x10, 0x40, 0x80, 0x100, 0x200 and 0x400 cleared
            // (their sum is 2006), so every defaulted key was read; bits 0, 3 and 5 belong to
            // parameters without defaults and stay set.
            return VideoStarted(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                articleId = articleId,
                videoId = videoId,
                videoLength = videoLength,
                videoStartPosition = videoStartPosition,
                videoSessionId = videoSessionId ?: throw Util.missingProperty("videoSessionId", "video_session_id", reader),
                videoAutoPlayState = videoAutoPlayState,
                placement = placement,
                videoStartType = videoStartType,
                advertiserName = advertiserName,
                videoUrl = videoUrl,
            )
        } else {
            // The parameter list is the eleven property types plus an int mask and a marker, so it
            // must change whenever VideoStarted's properties change.
            val localConstructor: Constructor<VideoStarted> = this.constructorRef ?:
                VideoStarted::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    VideoPlayType::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits select defaults: for JSON lacking only placement, bit 0x80 stays set, mask
            // is -2007 + 128 = -1879, and placement gets its default of null.
            return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                articleId,
                videoId,
                videoLength,
                videoStartPosition,
                videoSessionId ?: throw Util.missingProperty("videoSessionId", "video_session_id", reader),
                videoAutoPlayState,
                placement,
                videoStartType,
                advertiserName,
                videoUrl,
                mask,
                null
            )
        }
    }

    /**
     * Null properties are passed to the nullable adapters rather than skipped, so all keys are
     * offered to the writer in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: VideoStarted?) {
        // Null input is refused; nullSafe() on this adapter turns it into a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("article_id")
        nullableLongAdapter.toJson(writer, value.articleId)
        writer.name("video_id")
        nullableLongAdapter.toJson(writer, value.videoId)
        writer.name("video_length")
        nullableIntAdapter.toJson(writer, value.videoLength)
        writer.name("video_start_position")
        nullableIntAdapter.toJson(writer, value.videoStartPosition)
        writer.name("video_session_id")
        stringAdapter.toJson(writer, value.videoSessionId)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, value.videoAutoPlayState)
        writer.name("placement")
        nullableIntAdapter.toJson(writer, value.placement)
        writer.name("video_start_type")
        nullableVideoStartTypeAdapter.toJson(writer, value.videoStartType)
        writer.name("advertiser_name")
        nullableStringAdapter.toJson(writer, value.advertiserName)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.endObject()
    }
}
