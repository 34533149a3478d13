/*
 * Reads and writes BranodexAdVideoStarted as a JSON object with Moshi. fromJson collects each
 * known key into a local variable and rejects explicit nulls for the non-null String properties.
 * It also records in a bit mask which of the two defaulted parameters, placement and
 * videoStartPosition, appeared. When both appeared it calls the primary constructor; otherwise it
 * calls the Kotlin synthetic defaults constructor by reflection, passing the mask so that absent
 * parameters take their declared defaults. toJson writes all eight keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BranodexAdVideoStartedJsonAdapter(moshi: Moshi) :
    JsonAdapter<BranodexAdVideoStarted>() {
    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "placement",
        "ad_type",
        "video_length",
        "video_start_position",
        "video_session_id",
        "video_auto_play_state",
        "url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "location"
    )

    /**
     * One nullable Int adapter serves placement, video_length and video_start_position alike.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "placement"
    )

    @Volatile
    private var constructorRef: Constructor<BranodexAdVideoStarted>? = null

    override fun fromJson(reader: JsonReader): BranodexAdVideoStarted {
        var location: String? = null
        var placement: Int? = null
        var adType: String? = null
        var videoLength: Int? = null
        var videoStartPosition: Int? = null
        var videoSessionId: String? = null
        var videoAutoPlayState: String? = null
        var url: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    if (location == null) throw Util.unexpectedNull(
                        "location",
                        "location",
                        reader
                    )
                }

                1 -> {
                    placement = nullableIntAdapter.fromJson(reader)
                    // placement is constructor parameter 1, so bit 1 (0x2) is cleared to record
                    // that the JSON supplied it, even when the value is null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    adType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adType",
                        "ad_type",
                        reader
                    )
                }

                // videoLength has no default, so no mask bit is touched; if the key is absent,
                // null is passed.
                3 -> videoLength = nullableIntAdapter.fromJson(reader)

                4 -> {
                    videoStartPosition = nullableIntAdapter.fromJson(reader)
                    // videoStartPosition is parameter 4, so bit 4 (0x10) is cleared.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    videoSessionId = stringAdapter.fromJson(reader)
                    if (videoSessionId == null) throw Util.unexpectedNull(
                        "videoSessionId",
                        "video_session_id",
                        reader
                    )
                }

                6 -> {
                    videoAutoPlayState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "videoAutoPlayState",
                        "video_auto_play_state",
                        reader
                    )
                }

                7 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                }

                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after the whole object is read, in parameter order,
        // so an object missing both location and url reports location.
        reader.endObject()
        // All defaulted parameters were present: use the primary constructor directly
        if (mask0 == 0xffffffed.toInt()) {
            // 0xffffffed is -1 with bits 1 and 4 cleared. For example, JSON that holds placement
            // but not video_start_position leaves mask0 at 0xffffffef and goes to the reflective
            // path.
            return BranodexAdVideoStarted(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                placement = placement,
                adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
                videoLength = videoLength,
                videoStartPosition = videoStartPosition,
                videoSessionId = videoSessionId
                    ?: throw Util.missingProperty("videoSessionId", "video_session_id", reader),
                videoAutoPlayState = videoAutoPlayState ?: throw Util.missingProperty(
                    "videoAutoPlayState",
                    "video_auto_play_state",
                    reader
                ),
                url = url ?: throw Util.missingProperty("url", "url", reader)
            )
        } else {
            val localConstructor: Constructor<BranodexAdVideoStarted>? = this.constructorRef
            // The parameter types mirror the primary constructor, with an Int mask and the marker
            // type appended, which is the signature Kotlin gives the defaults constructor.
            val constructor: Constructor<BranodexAdVideoStarted> =
                localConstructor
                    ?: BranodexAdVideoStarted::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also {
                            this.constructorRef = it
                        }
            // A set bit in mask0 makes the synthetic constructor substitute the declared default
            // for that parameter. Only the bits of parameters that have defaults are consulted,
            // and the trailing null fills the marker slot.
            return constructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                placement,
                adType ?: throw Util.missingProperty("adType", "ad_type", reader),
                videoLength,
                videoStartPosition,
                videoSessionId ?: throw Util.missingProperty(
                    "videoSessionId",
                    "video_session_id",
                    reader
                ),
                videoAutoPlayState ?: throw Util.missingProperty(
                    "videoAutoPlayState",
                    "video_auto_play_state",
                    reader
                ),
                url ?: throw Util.missingProperty("url", "url", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, nulls included, through the same adapters used for reading.
     * Whether a null key appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BranodexAdVideoStarted?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("placement")
        nullableIntAdapter.toJson(writer, value_.placement)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value_.adType)
        writer.name("video_length")
        nullableIntAdapter.toJson(writer, value_.videoLength)
        writer.name("video_start_position")
        nullableIntAdapter.toJson(writer, value_.videoStartPosition)
        writer.name("video_session_id")
        stringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("video_auto_play_state")
        stringAdapter.toJson(writer, value_.videoAutoPlayState)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("BranodexAdVideoStarted")
        append(')')
    }
}
