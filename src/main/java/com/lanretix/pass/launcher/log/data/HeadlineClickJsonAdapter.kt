/*
 * Converts HeadlineClick objects to and from JSON objects with snake_case keys using Moshi.
 * fromJson matches each key against the options table and decodes it with one of five delegate
 * adapters. It also records in an int mask which defaulted headline fields were present. toJson
 * writes all nine keys back. When every defaulted field appeared, fromJson calls the constructor
 * directly; otherwise it calls the Kotlin synthetic defaults constructor by reflection, and keeps
 * that constructor's reference in constructorRef for later calls.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeadlineClickJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeadlineClick>() {
    /**
     * Key order matters: selectName returns the index in this list, and the when branches in
     * fromJson rely on 0 being location through 8 being headline_title.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "location",
            "placement",
            "layout_type",
            "article_id",
            "article_logic_type",
            "headline_placement",
            "headline_timestamp",
            "headline_label",
            "headline_title",
        )

    /**
     * Shared by location and layout_type, which both reject a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "location")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(),
            "placement")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(),
            "articleId")

    /**
     * Shared by the four nullable string fields; unlike stringAdapter, its result may be null
     * without raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "articleLogicType")

    /**
     * Uses the boxed Integer type so headline_placement can decode a JSON null to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(),
            "headlinePlacement")

    @Volatile
    private var constructorRef: Constructor<HeadlineClick>? = null

    override fun fromJson(reader: JsonReader): HeadlineClick {
        @Suppress("NAME_SHADOWING") var reader = reader
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var articleLogicType: String? = null
        var headlinePlacement: Int? = null
        var headlineTimestamp: String? = null
        var headlineLabel: String? = null
        var headlineTitle: String? = null
        // Bit i stands for constructor parameter i. All bits start set, and bits 5, 6 and 7
        // (values 32, 64 and 128) are cleared when headline_placement, headline_timestamp and
        // headline_label are read, even if their value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys (index -1) are skipped, both name and value, so extra fields in
                    // the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here with unexpectedNull; a
                    // key that never appears is caught after the loop by missingProperty.
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                1 -> {
                    placement = intAdapter.fromJson(reader)
                    if (placement == null) {
                        throw Util.unexpectedNull("placement", "placement", reader)
                    }
                }
                2 -> {
                    layoutType = stringAdapter.fromJson(reader)
                    if (layoutType == null) {
                        throw Util.unexpectedNull("layoutType", "layout_type", reader)
                    }
                }
                3 -> {
                    articleId = longAdapter.fromJson(reader)
                    if (articleId == null) {
                        throw Util.unexpectedNull("articleId", "article_id", reader)
                    }
                }
                // article_logic_type and headline_title clear no mask bit, so if absent they reach
                // the constructor as null.
                4 -> articleLogicType = nullableStringAdapter.fromJson(reader)
                5 -> {
                    headlinePlacement = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    headlineTimestamp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    headlineLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> headlineTitle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -225 is -1 with bits 32, 64 and 128 cleared, meaning all three defaulted keys were seen.
        // Example: JSON carrying only headline_placement of the three leaves mask at -33, so the
        // reflective branch runs.
        if (mask == -225) {
            // All parameters with defaults are set, invoke the constructor directly
            return HeadlineClick(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType = layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                articleLogicType = articleLogicType,
                headlinePlacement = headlinePlacement,
                headlineTimestamp = headlineTimestamp,
                headlineLabel = headlineLabel,
                headlineTitle = headlineTitle,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "NULLABLE_TYPE_PARAMETER_AGAINST_NOT_NULL_TYPE_PARAMETER")
            val localConstructor: Constructor<HeadlineClick> = this.constructorRef ?:
            HeadlineClick::class.java.getDeclaredConstructor(String::class.java,
                Integer.TYPE, String::class.java, java.lang.Long.TYPE, String::class.java,
                Integer::class.java, String::class.java, String::class.java, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The bits still set in mask tell the synthetic constructor which parameters to take
            // from their defaults, and the trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                        placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                articleLogicType,
                headlinePlacement,
                headlineTimestamp,
                headlineLabel,
                headlineTitle,
                mask,
                null
            )
        }
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: HeadlineClick?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names that fromJson matches, so toJson output reads back
        // through fromJson.
        writer.beginObject()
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
        writer.name("headline_placement")
        nullableIntAdapter.toJson(writer, value_.headlinePlacement)
        writer.name("headline_timestamp")
        nullableStringAdapter.toJson(writer, value_.headlineTimestamp)
        writer.name("headline_label")
        nullableStringAdapter.toJson(writer, value_.headlineLabel)
        writer.name("headline_title")
        nullableStringAdapter.toJson(writer, value_.headlineTitle)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(HeadlineClick): 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("HeadlineClick").append(')')
    }
}
