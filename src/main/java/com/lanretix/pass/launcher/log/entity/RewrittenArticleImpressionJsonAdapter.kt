/*
 * Converts RewrittenArticleImpression to and from a JSON object with Moshi, mapping snake_case
 * keys such as layout_type onto the Kotlin properties. fromJson reads the object in one pass and
 * matches each key by its index in options. It routes each value through one of five shared value
 * adapters. It then builds the object through the plain constructor, or through a reflectively
 * found constructor that applies the class's default for fontSize when font_size was absent.
 * toJson writes all nine keys in a fixed order with the same adapters.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewrittenArticleImpressionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewrittenArticleImpression>() {
    @Volatile
    private var constructorRef: Constructor<RewrittenArticleImpression>? = null

    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; reordering the list alone would put values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "placement",
        "layout_type",
        "article_id",
        "article_logic_type",
        "rewritten_timestamp",
        "rewritten_label",
        "rewritten_title",
        "font_size"
    )

    /**
     * This one non-null String adapter serves both location and layout_type; the last argument
     * only names the property for Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "location"
    )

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
     * Shared by the four optional String keys, article_logic_type through rewritten_title, so a
     * JSON null is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "articleLogicType"
    )

    /**
     * A boxed Float lets font_size hold null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "fontSize"
    )

    override fun fromJson(reader: JsonReader): RewrittenArticleImpression {
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var articleLogicType: String? = null
        var rewrittenTimestamp: String? = null
        var rewrittenLabel: String? = null
        var rewrittenTitle: String? = null
        var fontSize: Float? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped with their value, so extra fields never
            // fail parsing; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // A key present with JSON null fails here with unexpectedNull, unlike a key
                    // that never appears, which fails after the loop with missingProperty.
                    if (location == null) {
                        throw Util.unexpectedNull(
                            "location",
                            "location",
                            reader
                        )
                    }
                }

                1 -> {
                    placement = intAdapter.fromJson(reader)
                    if (placement == null) {
                        throw Util.unexpectedNull(
                            "placement",
                            "placement",
                            reader
                        )
                    }
                }

                2 -> {
                    layoutType = stringAdapter.fromJson(reader)
                    if (layoutType == null) {
                        throw Util.unexpectedNull(
                            "layoutType",
                            "layout_type",
                            reader
                        )
                    }
                }

                3 -> {
                    articleId = longAdapter.fromJson(reader)
                    if (articleId == null) {
                        throw Util.unexpectedNull(
                            "articleId",
                            "article_id",
                            reader
                        )
                    }
                }

                4 -> articleLogicType = nullableStringAdapter.fromJson(reader)
                5 -> rewrittenTimestamp = nullableStringAdapter.fromJson(reader)
                6 -> rewrittenLabel = nullableStringAdapter.fromJson(reader)
                7 -> rewrittenTitle = nullableStringAdapter.fromJson(reader)
                8 -> {
                    fontSize = nullableFloatAdapter.fromJson(reader)
                    // The bit is cleared even when font_size is JSON null, so an explicit null
                    // reaches the object as null instead of the class's default. Example: -1 and
                    // (1 shl 8).inv() gives -257.
                    mask0 = mask0 and (1 shl 8).inv()
                }
                else -> {}
            }
        }
        reader.endObject()

        // Only bit 8 is ever cleared, so this holds exactly when font_size appeared: mask0 went
        // from -1 to -257. If font_size was absent, mask0 stays -1 and control falls through to
        // the reflective path.
        if (mask0 == (1 shl 8).inv()) {
            // Every defaulted parameter was given, so the primary constructor can be called directly
            if (location == null) {
                throw Util.missingProperty(
                    "location",
                    "location",
                    reader
                )
            }
            if (placement == null) {
                throw Util.missingProperty(
                    "placement",
                    "placement",
                    reader
                )
            }
            if (layoutType == null) {
                throw Util.missingProperty(
                    "layoutType",
                    "layout_type",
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
            return RewrittenArticleImpression(
                location = location,
                placement = placement,
                layoutType = layoutType,
                articleId = articleId,
                articleLogicType = articleLogicType,
                rewrittenTimestamp = rewrittenTimestamp,
                rewrittenLabel = rewrittenLabel,
                rewrittenTitle = rewrittenTitle,
                fontSize = fontSize
            )
        }

        // Otherwise use the synthetic constructor that fills in defaults for the masked parameters
        val localConstructor: Constructor<RewrittenArticleImpression> = this.constructorRef
            ?: RewrittenArticleImpression::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask, whose set bit 8 makes the
        // constructor ignore the passed null fontSize and use its default, then null for the
        // marker parameter; a missing required key still throws here.
        return localConstructor.newInstance(
            location ?: throw Util.missingProperty(
                "location",
                "location",
                reader
            ),
            placement ?: throw Util.missingProperty(
                "placement",
                "placement",
                reader
            ),
            layoutType ?: throw Util.missingProperty(
                "layoutType",
                "layout_type",
                reader
            ),
            articleId ?: throw Util.missingProperty(
                "articleId",
                "article_id",
                reader
            ),
            articleLogicType,
            rewrittenTimestamp,
            rewrittenLabel,
            rewrittenTitle,
            fontSize,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RewrittenArticleImpression?,
    ) {
        // This adapter cannot write a null value; wrapping it with nullSafe() makes it emit JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order; whether a null optional value and its name appear
        // depends on the writer's serializeNulls setting.
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("placement")
        intAdapter.toJson(writer, value_.placement)
        writer.name("layout_type")
        stringAdapter.toJson(writer, value_.layoutType)
        writer.name("article_id")
        longAdapter.toJson(writer, value_.articleId)
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, value_.articleLogicType)
        writer.name("rewritten_timestamp")
        nullableStringAdapter.toJson(writer, value_.rewrittenTimestamp)
        writer.name("rewritten_label")
        nullableStringAdapter.toJson(writer, value_.rewrittenLabel)
        writer.name("rewritten_title")
        nullableStringAdapter.toJson(writer, value_.rewrittenTitle)
        writer.name("font_size")
        nullableFloatAdapter.toJson(writer, value_.fontSize)
        writer.endObject()
    }

    override fun toString(): String {
        // Yields "GeneratedJsonAdapter(RewrittenArticleImpression)"; 48 is only the builder's
        // starting capacity.
        return StringBuilder(48).append("GeneratedJsonAdapter(").append("RewrittenArticleImpression")
            .append(')').toString()
    }
}
