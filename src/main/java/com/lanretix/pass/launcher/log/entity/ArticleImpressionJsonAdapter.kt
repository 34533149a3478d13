/*
 * Converts ArticleImpression objects to and from JSON objects with snake_case keys, using one
 * Moshi adapter per field type. fromJson reads the object's names in any order into local
 * variables. It rejects an explicit null or a missing key for the four non-null fields, and
 * records in a bit mask which defaulted fields appeared. When every defaulted field was present it
 * calls the primary constructor; otherwise it looks up, caches and calls the constructor that
 * takes the mask and fills in defaults. toJson writes all eight names in one fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleImpression>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * must stay in this order; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement", "layout_type",
            "article_id", "push_number", "search_type", "article_logic_type", "font_size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "placement")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "articleId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pushNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "searchType")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "fontSize")

    @Volatile
    private var constructorRef: Constructor<ArticleImpression>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ArticleImpression"})"

    override fun fromJson(reader: JsonReader): ArticleImpression {
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var pushNumber: Int? = null
        var searchType: String? = null
        var articleLogicType: String? = null
        var fontSize: Float? = null
        // Default-argument mask: a set bit tells the constructor to use the parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null field throws here at once, while an absent key is
                    // only caught after endObject, by missingProperty.
                    if (location == null) {
                        throw Util.unexpectedNull("location",
                                "location", reader)
                    }
                }
                1 -> {
                    placement = intAdapter.fromJson(reader)
                    if (placement == null) {
                        throw Util.unexpectedNull("placement",
                                "placement", reader)
                    }
                }
                2 -> {
                    layoutType = stringAdapter.fromJson(reader)
                    if (layoutType == null) {
                        throw Util.unexpectedNull("layoutType",
                                "layout_type", reader)
                    }
                }
                3 -> {
                    articleId = longAdapter.fromJson(reader)
                    if (articleId == null) {
                        throw Util.unexpectedNull("articleId",
                                "article_id", reader)
                    }
                }
                4 -> {
                    pushNumber = nullableIntAdapter.fromJson(reader)
                    // Clearing the bit marks push_number as supplied even when its value was JSON
                    // null, so the constructor then keeps that null instead of the default.
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    searchType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                // Reading article_logic_type leaves mask0 untouched, so only push_number,
                // search_type and font_size decide which constructor is used.
                6 -> articleLogicType = nullableStringAdapter.fromJson(reader)
                7 -> {
                    fontSize = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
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
        reader.endObject()
        // All parameters with default values were read, so the primary constructor can be used.
        if (mask0 == -177) {
            return ArticleImpression(
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
                    layoutType = layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                    articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                    pushNumber = pushNumber,
                    searchType = searchType,
                    articleLogicType = articleLogicType,
                    fontSize = fontSize
            )
        }
        // The lookup signature lists the eight field types, then an Int for the mask, then Moshi's
        // marker type; primitive int and long match the non-null placement and articleId
        // parameters, and boxed types match the nullable ones.
        val localConstructor: Constructor<ArticleImpression> = this.constructorRef
                ?: ArticleImpression::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Float::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing mask0 tells the constructor which parameters to replace with their
        // defaults, and the final null fills the marker slot.
        return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                pushNumber,
                searchType,
                articleLogicType,
                fontSize,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleImpression?) {
        // The parameter is nullable because the JsonAdapter signature requires it; a null object
        // is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in a fixed order that matches the options list, though fromJson does
        // not depend on that order.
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
        nullableIntAdapter.toJson(writer, value_.pushNumber)
        writer.name("search_type")
        nullableStringAdapter.toJson(writer, value_.searchType)
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, value_.articleLogicType)
        writer.name("font_size")
        nullableFloatAdapter.toJson(writer, value_.fontSize)
        writer.endObject()
    }
}
