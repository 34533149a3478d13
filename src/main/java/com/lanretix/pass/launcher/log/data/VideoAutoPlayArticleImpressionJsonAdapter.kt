/*
 * Reads and writes VideoAutoPlayArticleImpression as a JSON object with snake_case keys through
 * Moshi. fromJson matches each key to its position in the options table, reads the value with one
 * of the per-type delegate adapters and keeps it in a local. After the object closes, it checks
 * the four required values. It then calls the primary constructor directly, or uses the Kotlin
 * defaults constructor found by reflection and cached in constructorRef when push_number was
 * absent. toJson writes all nine keys in table order.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoAutoPlayArticleImpressionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoAutoPlayArticleImpression>() {

    /**
     * Order matters: selectName returns the matched key's position here, and the when branches in
     * fromJson are keyed by those positions, so adding or moving a name means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "placement",
        "layout_type",
        "article_id",
        "push_number",
        "article_logic_type",
        "video_id",
        "video_session_id",
        "video_auto_play_state"
    )

    /**
     * Delegates are resolved once per adapter instance; the third argument only names the field
     * for Moshi's messages, and this non-null String adapter serves both location and layout_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "location"
    )
    /**
     * Requested by primitive type, so placement is read as a non-null int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "placement"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "articleId"
    )
    /**
     * Boxed Integer type, so a JSON null is accepted and stored as null instead of being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "pushNumber"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "articleLogicType"
    )
    /**
     * Boxed Long, so video_id may be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "videoId"
    )

    @Volatile
    private var constructorRef: Constructor<VideoAutoPlayArticleImpression>? = null

    override fun fromJson(reader: JsonReader): VideoAutoPlayArticleImpression {
        // Locals start null, so a required value still null after the loop means its key never
        // appeared.
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        // 既定値を使う引数のビットマスク(読み込んだ省略可能項目のビットを落とす)
        var optionMask = -1
        var pushNumber: Int? = null
        var articleLogicType: String? = null
        var videoId: Long? = null
        var videoSessionId: String? = null
        var videoAutoPlayState: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the table are consumed with their value and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull;
                    // an absent key is caught after the loop with missingProperty.
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                }
                1 -> {
                    placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement", "placement", reader)
                }
                2 -> {
                    layoutType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutType", "layout_type", reader)
                }
                3 -> {
                    articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId", "article_id", reader)
                }
                4 -> {
                    pushNumber = nullableIntAdapter.fromJson(reader)
                    // Clears bit 4, the bit for the fifth constructor parameter, pushNumber, so
                    // its default is not applied; a JSON null still counts as present. Example: -1
                    // and not 0x10 gives 0xffffffef, which is -17.
                    optionMask = optionMask and 0x00000010.inv()
                }
                5 -> {
                    // Unlike push_number, the remaining nullable fields leave optionMask
                    // unchanged.
                    articleLogicType = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    videoId = nullableLongAdapter.fromJson(reader)
                }
                7 -> {
                    videoSessionId = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    videoAutoPlayState = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffffef is -1 with only bit 4 cleared, meaning push_number was read. Example: for
        // {"location":"a","placement":1,"layout_type":"b","article_id":2,"push_number":3} the mask
        // goes from -1 to -17 and this branch runs. Without push_number the mask stays -1 and the
        // reflective branch runs.
        if (optionMask == 0xffffffef.toInt()) {
            return VideoAutoPlayArticleImpression(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType = layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                pushNumber = pushNumber,
                articleLogicType = articleLogicType,
                videoId = videoId,
                videoSessionId = videoSessionId,
                videoAutoPlayState = videoAutoPlayState
            )
        } else {
            // Looks up the synthetic constructor Kotlin emits for parameters with defaults: the
            // nine declared parameters, then an int bitmask and the DefaultConstructorMarker.
            val localConstructor = constructorRef ?: VideoAutoPlayArticleImpression::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    Long::class.javaPrimitiveType!!,
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Passes optionMask as the bitmask and null for the marker; each set bit makes the
            // constructor substitute that parameter's declared default.
            return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                pushNumber,
                articleLogicType,
                videoId,
                videoSessionId,
                videoAutoPlayState,
                optionMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoAutoPlayArticleImpression?) {
        // Writing a null root is rejected; callers that need nulls wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("placement")
        intAdapter.toJson(writer, value_.placement)
        writer.name("layout_type")
        stringAdapter.toJson(writer, value_.layoutType)
        writer.name("article_id")
        longAdapter.toJson(writer, value_.articleId)
        writer.name("push_number")
        // Nullable values go through the boxed adapters; whether a null is emitted or its name
        // dropped follows the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.pushNumber)
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, value_.articleLogicType)
        writer.name("video_id")
        nullableLongAdapter.toJson(writer, value_.videoId)
        writer.name("video_session_id")
        nullableStringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, value_.videoAutoPlayState)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 only presizes the builder; the result is
        // GeneratedJsonAdapter(VideoAutoPlayArticleImpression).
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("VideoAutoPlayArticleImpression")
            append(')')
        }
    }

}
