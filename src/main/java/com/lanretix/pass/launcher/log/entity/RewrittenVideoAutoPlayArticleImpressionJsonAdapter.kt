/*
 * Converts RewrittenVideoAutoPlayArticleImpression to and from JSON with Moshi. fromJson reads the
 * object key by key through the options table and keeps each value in a local. It then builds the
 * instance through the primary constructor, or, when font_size was absent, through the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef. toJson writes
 * every property in declaration order. The property adapters are fetched once from the Moshi
 * instance and serve both directions.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewrittenVideoAutoPlayArticleImpressionJsonAdapter(moshi: Moshi) :
    JsonAdapter<RewrittenVideoAutoPlayArticleImpression>() {
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("RewrittenVideoAutoPlayArticleImpression")
        append(')')
    }

    /**
     * selectName returns a key's index in this list, so this order must match the numbered
     * branches in fromJson; keys not listed yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
        "layout_type", "article_id", "article_logic_type", "rewritten_timestamp",
        "rewritten_label", "rewritten_title", "video_session_id", "video_auto_play_state",
        "font_size")

    /**
     * Shared by location and layout_type; because it is the non-null String adapter, an explicit
     * JSON null for either is rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "placement")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "articleId")

    /**
     * Serves all six optional string fields; a null or absent key leaves the field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "articleLogicType")

    /**
     * Uses the boxed Float type so null can be read and written.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "fontSize")

    /**
     * Looked up on the first decode that lacks font_size and reused after that; volatile so a
     * value stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<RewrittenVideoAutoPlayArticleImpression>? = null

    override fun fromJson(reader: JsonReader): RewrittenVideoAutoPlayArticleImpression {
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var articleLogicType: String? = null
        var rewrittenTimestamp: String? = null
        var rewrittenLabel: String? = null
        var rewrittenTitle: String? = null
        var videoSessionId: String? = null
        var videoAutoPlayState: String? = null
        var fontSize: Float? = null
        // One bit per constructor parameter, where a set bit tells the default-argument
        // constructor to use that parameter's default; only bit 10 (fontSize) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra input fields do not
                    // fail the decode.
                    reader.skipName()
                    reader.skipValue()
                }
                // The four required fields throw as soon as an explicit null is read; a missing
                // key is reported only after the object ends. A repeated key overwrites its local,
                // so the last value wins.
                0 -> {
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                        "location", reader)
                }
                1 -> {
                    placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement",
                        "placement", reader)
                }
                2 -> {
                    layoutType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutType",
                        "layout_type", reader)
                }
                3 -> {
                    articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
                        "article_id", reader)
                }
                4 -> articleLogicType = nullableStringAdapter.fromJson(reader)
                5 -> rewrittenTimestamp = nullableStringAdapter.fromJson(reader)
                6 -> rewrittenLabel = nullableStringAdapter.fromJson(reader)
                7 -> rewrittenTitle = nullableStringAdapter.fromJson(reader)
                8 -> videoSessionId = nullableStringAdapter.fromJson(reader)
                9 -> videoAutoPlayState = nullableStringAdapter.fromJson(reader)
                10 -> {
                    fontSize = nullableFloatAdapter.fromJson(reader)
                    // font_size was present, so its default value must not be applied
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with font_size present, mask0 is -1 with bit 10 cleared, 0xfffffbff, so every
        // argument is known and the primary constructor runs; if font_size was absent mask0 stays
        // -1 and the reflective path runs.
        if (mask0 == 0xfffffbff.toInt()) {
            return RewrittenVideoAutoPlayArticleImpression(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType = layoutType ?: throw Util.missingProperty("layoutType", "layout_type",
                    reader),
                articleId = articleId ?: throw Util.missingProperty("articleId", "article_id",
                    reader),
                articleLogicType = articleLogicType,
                rewrittenTimestamp = rewrittenTimestamp,
                rewrittenLabel = rewrittenLabel,
                rewrittenTitle = rewrittenTitle,
                videoSessionId = videoSessionId,
                videoAutoPlayState = videoAutoPlayState,
                fontSize = fontSize
            )
        } else {
            val localConstructor: Constructor<RewrittenVideoAutoPlayArticleImpression>? =
                this.constructorRef
            // The eleven property types followed by the mask int and the marker match the
            // synthetic constructor Kotlin emits for default arguments; this list must change
            // whenever the class's properties do.
            val constructorRef = localConstructor ?:
            RewrittenVideoAutoPlayArticleImpression::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Float::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@RewrittenVideoAutoPlayArticleImpressionJsonAdapter.constructorRef = this
                }
            // Required fields are checked again so a missing key raises missingProperty; mask0
            // makes the constructor substitute fontSize's default, and the trailing null fills the
            // marker slot.
            return constructorRef.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                articleLogicType,
                rewrittenTimestamp,
                rewrittenLabel,
                rewrittenTitle,
                videoSessionId,
                videoAutoPlayState,
                fontSize,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewrittenVideoAutoPlayArticleImpression?) {
        // A null root value is refused; callers needing one must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional values go through the writer's null handling, so whether their keys appear
        // depends on its serializeNulls setting.
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        intAdapter.toJson(writer, value.placement)
        writer.name("layout_type")
        stringAdapter.toJson(writer, value.layoutType)
        writer.name("article_id")
        longAdapter.toJson(writer, value.articleId)
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, value.articleLogicType)
        writer.name("rewritten_timestamp")
        nullableStringAdapter.toJson(writer, value.rewrittenTimestamp)
        writer.name("rewritten_label")
        nullableStringAdapter.toJson(writer, value.rewrittenLabel)
        writer.name("rewritten_title")
        nullableStringAdapter.toJson(writer, value.rewrittenTitle)
        writer.name("video_session_id")
        nullableStringAdapter.toJson(writer, value.videoSessionId)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, value.videoAutoPlayState)
        writer.name("font_size")
        nullableFloatAdapter.toJson(writer, value.fontSize)
        writer.endObject()
    }
}
