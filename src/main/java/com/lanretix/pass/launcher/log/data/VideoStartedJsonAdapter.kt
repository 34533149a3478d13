/*
 * Converts VideoStarted values to and from JSON objects with snake_case keys through Moshi.
 * fromJson reads the object once, routes each key through options to one of the typed delegate
 * adapters built in the constructor, and records in a bit mask which defaulted fields were
 * present. If every defaulted field was present, it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor by reflection and caches it in constructorRef. toJson
 * writes all eleven keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.data

import com.lanretix.pass.launcher.log.entity.VideoPlayType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * VideoStarted JSON Adapter
 */
@Suppress("NAME_SHADOWING")
class VideoStartedJsonAdapter(moshi: Moshi) : JsonAdapter<VideoStarted>() {

    /**
     * The order of these keys sets the indexes that selectName returns, so it must match both the
     * when branches in fromJson and the bit each branch clears. Index i clears bit i, except index
     * 3, which clears none.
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
     * A non-null String delegate shared by location and video_session_id. The null checks in
     * fromJson turn a JSON null for either key into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")
    /**
     * One Long? delegate serves both article_id and video_id. The boxed type is requested so that
     * a JSON null decodes to null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "articleId")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "videoLength")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoAutoPlayState")
    private val nullableVideoStartTypeAdapter: JsonAdapter<VideoPlayType?> =
        moshi.adapter(VideoPlayType::class.java, emptySet(), "videoStartType")

    @Volatile
    private var constructorRef: Constructor<VideoStarted>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VideoStarted)"

    /**
     * Each local starts as null and is set only when its key appears. If a key repeats, the last
     * value wins and the same mask bit is cleared again.
     */
    override fun fromJson(reader: JsonReader): VideoStarted? {
        reader.beginObject()
        // Bit i is cleared when the i-th parameter with a default value was read
        var mask = -1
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
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                1 -> {
                    articleId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    videoId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // Unlike the other nullable fields, video_length clears no mask bit. An absent
                    // key therefore leaves videoLength null on either constructor path.
                    videoLength = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    videoStartPosition = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    videoSessionId = stringAdapter.fromJson(reader)
                    if (videoSessionId == null) {
                        throw Util.unexpectedNull("videoSessionId", "video_session_id", reader)
                    }
                }
                6 -> {
                    videoAutoPlayState = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    placement = nullableIntAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    videoStartType = nullableVideoStartTypeAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    advertiserName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it. Both the name
                    // and its whole value, including any nested structure, are skipped so the
                    // reader ends on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were present: call the primary constructor directly
        if (mask == -2007) {
            // These checks are needed because a key that never appears skips the unexpectedNull
            // checks in the loop entirely.
            if (location == null) {
                throw Util.missingProperty("location", "location", reader)
            }
            if (videoSessionId == null) {
                throw Util.missingProperty("videoSessionId", "video_session_id", reader)
            }
            return VideoStarted(
                location = location,
                articleId = articleId,
                videoId = videoId,
                videoLength = videoLength,
                videoStartPosition = videoStartPosition,
                videoSessionId = videoSessionId,
                videoAutoPlayState = videoAutoPlayState,
                placement = placement,
                videoStartType = videoStartType,
                advertiserName = advertiserName,
                videoUrl = videoUrl,
            )
        }
        // The volatile field is read once into a local, so the null check and the later use see
        // the same reference.
        var constructorRef = this.constructorRef
        // The parameter list is the primary constructor's list plus Kotlin's trailing Int mask and
        // DefaultConstructorMarker. If it drifts from VideoStarted's declared parameter types,
        // getDeclaredConstructor throws.
        val constructor = constructorRef
            ?: VideoStarted::class.java.getDeclaredConstructor(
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
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // For each set bit, the constructor uses that parameter's default; for each cleared bit,
        // it uses the passed value. Example: if only placement is absent, bit 7 stays set and mask
        // = -2007 + 128 = -1879, so placement takes its default. The trailing null fills the
        // marker slot.
        return constructor.newInstance(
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
            null,
        )
    }

    /**
     * Every key is written in the same order as options. location and videoSessionId go through
     * the non-null String delegate, and the other properties go through null-tolerant delegates.
     */
    override fun toJson(writer: JsonWriter, value_: VideoStarted?) {
        if (value_ == null) {
            // A null top-level value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
        writer.name("video_start_position")
        nullableIntAdapter.toJson(writer, value_.videoStartPosition)
        writer.name("video_session_id")
        stringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, value_.videoAutoPlayState)
        writer.name("placement")
        nullableIntAdapter.toJson(writer, value_.placement)
        writer.name("video_start_type")
        nullableVideoStartTypeAdapter.toJson(writer, value_.videoStartType)
        writer.name("advertiser_name")
        nullableStringAdapter.toJson(writer, value_.advertiserName)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.endObject()
    }
}
