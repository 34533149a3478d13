/*
 * Converts HeadlineImpression to and from a JSON object with nine snake_case keys. fromJson reads
 * keys in any order, skips unknown ones and clears a bit in mask0 for each of the three defaulted
 * fields it sees. After the object ends, the mask picks either the plain constructor or Kotlin's
 * synthetic default-argument constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes all nine keys in one fixed order.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeadlineImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<HeadlineImpression>() {
    /**
     * selectName returns a key's index in this list, so the when branches in fromJson must follow
     * this exact order, and inserting a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
            "layout_type", "article_id", "article_logic_type", "headline_placement",
            "headline_timestamp", "headline_label", "headline_title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "placement")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "articleId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "articleLogicType")

    /**
     * javaObjectType requests the boxed Integer adapter, which Moshi makes null-safe, so a JSON
     * null reads as null instead of failing as it would through intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "headlinePlacement")

    @Volatile
    private var constructorRef: Constructor<HeadlineImpression>? = null

    override fun fromJson(reader: JsonReader): HeadlineImpression {
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var articleLogicType: String? = null
        var headlinePlacement: Int? = null
        var headlineTimestamp: String? = null
        var headlineLabel: String? = null
        var headlineTitle: String? = null
        // All bits start set, and a set bit tells the synthetic constructor to use the Kotlin
        // default for that parameter, so each defaulted field that is read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1 and is skipped with its value. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null field fails here at once, while an
                    // absent key is only caught after endObject.
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                1 -> {
                    placement = this.intAdapter.fromJson(reader)
                    if (placement == null) {
                        throw Util.unexpectedNull("placement", "placement", reader)
                    }
                }
                2 -> {
                    layoutType = this.stringAdapter.fromJson(reader)
                    if (layoutType == null) {
                        throw Util.unexpectedNull("layoutType", "layout_type", reader)
                    }
                }
                3 -> {
                    articleId = this.longAdapter.fromJson(reader)
                    if (articleId == null) {
                        throw Util.unexpectedNull("articleId", "article_id", reader)
                    }
                }
                // articleLogicType and headlineTitle clear no bit: if absent they stay null, and
                // that null goes straight to either constructor.
                4 -> articleLogicType = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    headlinePlacement = this.nullableIntAdapter.fromJson(reader)
                    // -33 is ~32, which clears bit 5, the position of headlinePlacement among the
                    // parameters; -65 and -129 clear bits 6 and 7. The bit clears even when the
                    // value read is null, so an explicit null replaces the default.
                    mask0 = mask0 and -33
                }
                6 -> {
                    headlineTimestamp = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    headlineLabel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> headlineTitle = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -225 means every parameter with a default value was present in the JSON
        if (mask0 == -225) {
            if (location == null) {
                throw Util.missingProperty("location", "location", reader)
            }
            if (placement == null) {
                throw Util.missingProperty("placement", "placement", reader)
            }
            if (layoutType == null) {
                throw Util.missingProperty("layoutType", "layout_type", reader)
            }
            if (articleId == null) {
                throw Util.missingProperty("articleId", "article_id", reader)
            }
            return HeadlineImpression(location, placement, layoutType, articleId,
                    articleLogicType, headlinePlacement, headlineTimestamp, headlineLabel,
                    headlineTitle)
        } else {
            // Example: JSON holding only headline_placement leaves mask0 = -1 and -33 = -33, so
            // bits 6 and 7 stay set and defaults fill headlineTimestamp and headlineLabel.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The nine properties use primitive int and long for placement and articleId and
                // boxed Integer for headlinePlacement, followed by the Int mask and a marker slot
                // that is passed as null.
                localConstructor = HeadlineImpression::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // This branch has to repeat the required-field checks inline, because the checks above
            // run only when the mask is -225.
            return localConstructor.newInstance(
                    location ?: throw Util.missingProperty("location", "location", reader), 
                    placement ?: throw Util.missingProperty("placement", "placement",
                            reader), 
                    layoutType ?: throw Util.missingProperty("layoutType", "layout_type",
                            reader), 
                    articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                    articleLogicType, 
                    headlinePlacement, 
                    headlineTimestamp, 
                    headlineLabel, 
                    headlineTitle, 
                    mask0, 
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeadlineImpression?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        this.stringAdapter.toJson(writer, value_.location)
        writer.name("placement")
        this.intAdapter.toJson(writer, value_.placement)
        writer.name("layout_type")
        this.stringAdapter.toJson(writer, value_.layoutType)
        writer.name("article_id")
        this.longAdapter.toJson(writer, value_.articleId)
        writer.name("article_logic_type")
        this.nullableStringAdapter.toJson(writer, value_.articleLogicType)
        writer.name("headline_placement")
        this.nullableIntAdapter.toJson(writer, value_.headlinePlacement)
        writer.name("headline_timestamp")
        this.nullableStringAdapter.toJson(writer, value_.headlineTimestamp)
        writer.name("headline_label")
        this.nullableStringAdapter.toJson(writer, value_.headlineLabel)
        writer.name("headline_title")
        this.nullableStringAdapter.toJson(writer, value_.headlineTitle)
        writer.endObject()
    }

    /**
     * 40 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 18 for
     * "HeadlineImpression" and 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HeadlineImpression").append(')')
    }
}
