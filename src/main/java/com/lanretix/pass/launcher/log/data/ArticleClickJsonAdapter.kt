/*
 * Converts ArticleClick objects to and from JSON objects with six snake_case keys using Moshi's
 * streaming reader and writer. fromJson reads each known key into a local through per-type
 * adapters fetched once from the Moshi instance, and skips unknown keys. A bit mask records
 * whether push_number appeared. If it did, the constructor is called directly; if not, a
 * default-argument constructor found by reflection and cached in constructorRef supplies
 * pushNumber's default. toJson writes all six keys in the options order on every call.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleClick>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
        "layout_type", "article_id", "push_number", "article_logic_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "placement")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "articleId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "pushNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "articleLogicType")

    @Volatile
    private var constructorRef: Constructor<ArticleClick>? = null

    override fun fromJson(reader: JsonReader): ArticleClick {
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var pushNumber: Int? = null
        var articleLogicType: String? = null
        // A set bit means use that parameter's default, and -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // A present key with a JSON null fails here, while an absent key fails later
                    // with missingProperty. A repeated key keeps its last value.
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
                4 -> {
                    pushNumber = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 4 (0x10) marks pushNumber as supplied, so an explicit JSON null
                    // overrides the default.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> articleLogicType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -1 with 0x10 cleared is -17 (0xFFFFFFEF), so this branch runs exactly when push_number
        // was read.
        if (mask0 == -17) {
            return ArticleClick(
                location = location ?:
                    throw Util.missingProperty("location", "location", reader),
                placement = placement ?:
                    throw Util.missingProperty("placement", "placement", reader),
                layoutType = layoutType ?:
                    throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId = articleId ?:
                    throw Util.missingProperty("articleId", "article_id", reader),
                pushNumber = pushNumber,
                articleLogicType = articleLogicType
            )
        } else {
            // The six property types, followed by the int mask and the marker class, match
            // Kotlin's synthetic constructor for default arguments. javaPrimitiveType is needed so
            // that the int and long parameters match.
            val localConstructor: Constructor<ArticleClick> = this.constructorRef ?:
                ArticleClick::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask makes the constructor compute pushNumber's default, and the marker argument
            // is null.
            return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                pushNumber,
                articleLogicType,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleClick?) {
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
        // A null value either becomes a JSON null or drops the name, depending on the writer's
        // serializeNulls setting.
        writer.name("push_number")
        nullableIntAdapter.toJson(writer, value_.pushNumber)
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, value_.articleLogicType)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 for the prefix, 12 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ArticleClick").append(')')
    }
}
