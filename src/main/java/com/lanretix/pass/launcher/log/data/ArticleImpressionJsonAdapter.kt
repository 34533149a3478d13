/*
 * Maps ArticleImpression to and from a JSON object with the keys declared by its @Json
 * annotations, using Moshi's streaming API. Reading loops over names, matches them against a
 * prebuilt options list and hands each value to an adapter for its type; values for unknown names
 * are discarded. After the object closes, the required fields are checked. The object is then
 * built either directly or through Kotlin's default-argument constructor, depending on whether
 * push_number was in the input.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleImpressionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleImpression>() {
    /**
     * Each key's position in this list is the branch number in fromJson's when, so adding or
     * reordering a key must change both.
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

    /**
     * Filled the first time push_number is absent, so later reads of that kind skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleImpression>? = null

    override fun fromJson(reader: JsonReader): ArticleImpression {
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var pushNumber: Int? = null
        var articleLogicType: String? = null
        // Bit 4 stands for pushNumber, which is the fifth parameter and the only one with a
        // default. While that bit stays set, the constructor is told to use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: the last occurrence of a key wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // Non-null properties reject an explicit JSON null at once, and the error
                    // names both the Kotlin property and its JSON key.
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
                    mask0 = mask0 and 0x10.inv()
                }
                // articleLogicType has no default in ArticleImpression, so it needs no bit; when
                // the key is absent, null is passed.
                5 -> articleLogicType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, input with push_number set turns -1 into 0xFFFFFFEF = -17 and takes this
        // direct call. Input without it keeps -1 and takes the reflective path.
        if (mask0 == -17) {
            return ArticleImpression(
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
            // Matches the synthetic constructor (String, int, String, long, Integer, String, int
            // mask, marker) that Kotlin emits because pushNumber has a default.
            val localConstructor: Constructor<ArticleImpression> = this.constructorRef ?:
                ArticleImpression::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Missing required keys are reported here as well, before the reflective call runs.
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

    override fun toJson(writer: JsonWriter, value_: ArticleImpression?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written in the options order. A null optional value is written or left
        // out according to the writer's serializeNulls setting.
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
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, value_.articleLogicType)
        writer.endObject()
    }

    /**
     * 39 is the length of the result: the 21-character prefix, 17 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ArticleImpression").append(')')
    }
}
