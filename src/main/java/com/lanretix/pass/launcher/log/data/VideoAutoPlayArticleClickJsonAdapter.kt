/*
 * Converts VideoAutoPlayArticleClick to and from a JSON object with snake_case keys using Moshi.
 * fromJson reads keys in any order through the options table. It throws when any of location,
 * placement, layout_type or article_id is null or absent, and records in a bit mask whether
 * push_number appeared. When push_number appeared, the primary constructor is called directly.
 * Otherwise a constructor taking the mask and a marker is looked up by reflection, cached in
 * constructorRef, and fills push_number from its default. toJson writes the same nine keys in the
 * same order.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VideoAutoPlayArticleClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoAutoPlayArticleClick>() {

    /**
     * The index of each name here is the number selectName returns, so the branch numbers in
     * fromJson and this order must change together.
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
     * Adapters are shared across properties of the same type, so stringAdapter also reads
     * layout_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "placement")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "articleId")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pushNumber")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "articleLogicType")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "videoId")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("VideoAutoPlayArticleClick").append(')')
    }

    /**
     * Both helpers return Nothing, so they can follow an elvis operator and make the assigned
     * value non-null.
     */
    private fun nonNullThrow(property: String, name: String, reader: JsonReader): Nothing =
        throw Util.unexpectedNull(property, name, reader)

    private fun requiredMissingThrow(property: String, name: String, reader: JsonReader): Nothing =
        throw Util.missingProperty(property, name, reader)

    override fun fromJson(reader: JsonReader): VideoAutoPlayArticleClick {
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var pushNumber: Int? = null
        var articleLogicType: String? = null
        var videoId: Long? = null
        var videoSessionId: String? = null
        var videoAutoPlayState: String? = null
        // Bit 4 is cleared once push_number is read, so its default is not applied
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required key fails here; a key that never appears
                // fails later, when the result is built.
                0 -> location = stringAdapter.fromJson(reader) ?: nonNullThrow("location", "location", reader)
                1 -> placement = intAdapter.fromJson(reader) ?: nonNullThrow("placement", "placement", reader)
                2 -> layoutType = stringAdapter.fromJson(reader) ?: nonNullThrow("layoutType", "layout_type", reader)
                3 -> articleId = longAdapter.fromJson(reader) ?: nonNullThrow("articleId", "article_id", reader)
                4 -> {
                    pushNumber = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> articleLogicType = nullableStringAdapter.fromJson(reader)
                6 -> videoId = nullableLongAdapter.fromJson(reader)
                7 -> videoSessionId = nullableStringAdapter.fromJson(reader)
                8 -> videoAutoPlayState = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Example: input with all nine keys leaves mask at 0xFFFFFFEF and takes this direct call;
        // input without push_number keeps mask at -1 and falls through to the reflective path.
        if (mask == 0xFFFFFFEF.toInt()) {
            return VideoAutoPlayArticleClick(
                location = location ?: requiredMissingThrow("location", "location", reader),
                placement = placement ?: requiredMissingThrow("placement", "placement", reader),
                layoutType = layoutType ?: requiredMissingThrow("layoutType", "layout_type", reader),
                articleId = articleId ?: requiredMissingThrow("articleId", "article_id", reader),
                pushNumber = pushNumber,
                articleLogicType = articleLogicType,
                videoId = videoId,
                videoSessionId = videoSessionId,
                videoAutoPlayState = videoAutoPlayState
            )
        }

        // The reflective lookup runs only while constructorRef is null; later calls reuse the
        // cached constructor.
        val constructor: Constructor<VideoAutoPlayArticleClick> = constructorRef ?: run {
            val c = VideoAutoPlayArticleClick::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.java,
                String::class.java,
                Long::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = c
            c
        }

        // The mask with bit 4 still set tells this constructor to use the default for pushNumber;
        // the trailing null fills the marker parameter.
        return constructor.newInstance(
            location ?: requiredMissingThrow("location", "location", reader),
            placement ?: requiredMissingThrow("placement", "placement", reader),
            layoutType ?: requiredMissingThrow("layoutType", "layout_type", reader),
            articleId ?: requiredMissingThrow("articleId", "article_id", reader),
            pushNumber,
            articleLogicType,
            videoId,
            videoSessionId,
            videoAutoPlayState,
            mask,
            null
        )
    }

    /**
     * Keys are written in the same order as options, and nullable properties are handed to their
     * adapters even when they hold null.
     */
    override fun toJson(writer: JsonWriter, value: VideoAutoPlayArticleClick?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location"); stringAdapter.toJson(writer, value.location)
        writer.name("placement"); intAdapter.toJson(writer, value.placement)
        writer.name("layout_type"); stringAdapter.toJson(writer, value.layoutType)
        writer.name("article_id"); longAdapter.toJson(writer, value.articleId)
        writer.name("push_number"); nullableIntAdapter.toJson(writer, value.pushNumber)
        writer.name("article_logic_type"); nullableStringAdapter.toJson(writer, value.articleLogicType)
        writer.name("video_id"); nullableLongAdapter.toJson(writer, value.videoId)
        writer.name("video_session_id"); nullableStringAdapter.toJson(writer, value.videoSessionId)
        writer.name("video_auto_play_state"); nullableStringAdapter.toJson(writer, value.videoAutoPlayState)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor stored by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VideoAutoPlayArticleClick>? = null
}
