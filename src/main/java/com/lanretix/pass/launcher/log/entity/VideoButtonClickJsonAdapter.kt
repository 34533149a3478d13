/*
 * Converts VideoButtonClick log entries to and from JSON objects with snake_case keys, using
 * Moshi. fromJson reads the object once, matches each key to an index in options, and reads each
 * value through one of three child adapters built from the Moshi instance in the constructor.
 * toJson writes the same six keys in a fixed order with the same adapters. Five fields are
 * required. Placement may be null or absent, and when it is absent a bit mask and a cached
 * reflective constructor let the class's default value apply.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class VideoButtonClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoButtonClick>() {

    /**
     * The order of keys here sets the indices that selectName returns in fromJson, from 0 for
     * location to 5 for placement, so reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "location",
            "target",
            "article_id",
            "video_id",
            "video_session_id",
            "placement"
        )

    /**
     * One adapter serves all three String fields (location, target and video_session_id) for both
     * reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "location"
        )

    /**
     * Long::class.java is the primitive long class, so this single adapter handles both article_id
     * and video_id as non-null values.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "articleId"
        )

    /**
     * It is requested for the boxed java.lang.Integer so that a JSON null can reach the nullable
     * placement.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            java.lang.Integer::class.java,
            emptySet(),
            "placement"
        )

    /**
     * A repeated key overwrites its local variable, so the last value wins. After the object
     * closes, the mask decides whether the primary constructor is called directly or the synthetic
     * constructor that supplies defaults.
     */
    override fun fromJson(reader: JsonReader): VideoButtonClick {

        var location: String? = null
        var target: String? = null
        var articleId: Long? = null
        var videoId: Long? = null
        var videoSessionId: String? = null
        var placement: Int? = null
        // Bit 5 (0x20) stands for placement, the sixth constructor parameter. While the bit is
        // set, placement has not been seen and its default should be used.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // For an unknown key, both the name and its whole value, even a nested object
                    // or array, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // An explicit JSON null in a required field fails here and reports both the
                    // Kotlin name and the JSON name. A missing key fails only after the loop.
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
                    placement = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit JSON null is
                    // kept and not replaced by the default. For example, -1 and 0x20.inv() gives
                    // -33.
                    mask = mask and 0x20.inv()
                }
            }
        }

        reader.endObject()

        // A mask of -33 means the placement key appeared, so every argument is known and the
        // primary constructor is called without reflection.
        if (mask == -33) {

            if (location == null) {
                throw Util.missingProperty(
                    "location",
                    "location",
                    reader
                )
            }

            if (target == null) {
                throw Util.missingProperty(
                    "target",
                    "target",
                    reader
                )
            }

            if (articleId == null) {
                throw Util.missingProperty(
                    "articleId",
                    "article_id",
                    reader
                )
            }

            if (videoId == null) {
                throw Util.missingProperty(
                    "videoId",
                    "video_id",
                    reader
                )
            }

            if (videoSessionId == null) {
                throw Util.missingProperty(
                    "videoSessionId",
                    "video_session_id",
                    reader
                )
            }

            return VideoButtonClick(
                location = location,
                target = target,
                articleId = articleId!!,
                videoId = videoId!!,
                videoSessionId = videoSessionId,
                placement = placement
            )
        }

        // If placement was absent, the mask is still -1. Kotlin's synthetic constructor, which
        // takes the mask and a marker after the six real parameters, then uses placement's
        // default.
        var constructor: Constructor<VideoButtonClick>? = constructorRef

        if (constructor == null) {
            // These types must match the synthetic constructor exactly: primitive long for both
            // ids, boxed Integer for placement, primitive int for the mask, and then the marker.
            constructor =
                VideoButtonClick::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    Long::class.java,
                    String::class.java,
                    java.lang.Integer::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

            // The constructor is cached so later decodes skip the reflective lookup, and @Volatile
            // makes the stored value visible to other threads.
            constructorRef = constructor
        }

        // Required fields can be missing on this path too, so they are checked again. The trailing
        // null fills the marker parameter.
        val result =
            constructor.newInstance(
                location
                    ?: throw Util.missingProperty(
                        "location",
                        "location",
                        reader
                    ),

                target
                    ?: throw Util.missingProperty(
                        "target",
                        "target",
                        reader
                    ),

                articleId
                    ?: throw Util.missingProperty(
                        "articleId",
                        "article_id",
                        reader
                    ),

                videoId
                    ?: throw Util.missingProperty(
                        "videoId",
                        "video_id",
                        reader
                    ),

                videoSessionId
                    ?: throw Util.missingProperty(
                        "videoSessionId",
                        "video_session_id",
                        reader
                    ),

                placement,
                mask,
                null
            )

        return result
    }

    @Volatile
    private var constructorRef: Constructor<VideoButtonClick>? = null

    override fun toJson(
        writer: JsonWriter,
        value_: VideoButtonClick?
    ) {

        // A null value throws instead of being written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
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

        writer.name("placement")
        // A null placement is written as a JSON null, which the writer drops together with its
        // name unless it serializes nulls.
        nullableIntAdapter.toJson(
            writer,
            value_.placement
        )

        writer.endObject()
    }

    override fun toString(): String {

        val value_toString =
            "GeneratedJsonAdapter(VideoButtonClick)"

        return value_toString
    }
}
