/*
 * Reads and writes Notice values as JSON with Moshi, mapping snake_case keys such as start_at and
 * image_url to Notice's properties. fromJson collects the thirteen fields into nullable locals. It
 * throws for an explicit null in id, start_at, image_url or hidden_type, and, once the object
 * ends, for an absent id, start_at or image_url. Only hidden_type has a default, tracked by bit 12
 * of a mask, and when it is absent the object is built through Kotlin's default-argument
 * constructor, found by reflection and cached. toJson writes every key in the same order as
 * options.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

public class NoticeJsonAdapter(moshi: Moshi) : JsonAdapter<Notice>() {
    /**
     * This order gives both the case numbers in fromJson and the bit positions in mask, so
     * hidden_type at index 12 owns bit 12 (0x1000).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "position",
        "url", "layout", "created_at", "start_at", "end_at", "image_url", "banner_url", "width",
        "height", "hidden_type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * javaObjectType yields the boxed Integer adapter, which accepts JSON null where the primitive
     * adapter would reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "position")
    /**
     * Both Date adapters come from the given Moshi, so the accepted date format is whatever
     * adapter that instance supplies.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "startAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")
    private val hiddenTypeAdapter: JsonAdapter<Notice.HiddenType> =
        moshi.adapter(Notice.HiddenType::class.java, emptySet(), "hiddenType")
    /**
     * Holds the default-argument constructor once looked up. Volatile makes the cached value
     * visible across threads, and concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<Notice>? = null

    override fun fromJson(reader: JsonReader): Notice {
        var id: Long? = null
        var title: String? = null
        var position: Int? = null
        var url: String? = null
        var layout: String? = null
        var createdAt: Date? = null
        var startAt: Date? = null
        var endAt: Date? = null
        var imageUrl: String? = null
        var bannerUrl: String? = null
        var width: Int? = null
        var height: Int? = null
        var hiddenType: Notice.HiddenType? = null
        // All bits start set, meaning use the default, and clearing bit 12 records that
        // hidden_type was present.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id is a primitive Long, so a JSON null is an error rather than a null value.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // Optional fields stay null whether the key is missing or holds null.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> position = nullableIntAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                4 -> layout = nullableStringAdapter.fromJson(reader)
                5 -> createdAt = nullableDateAdapter.fromJson(reader)
                6 -> startAt = dateAdapter.fromJson(reader) ?: throw unexpectedNull("startAt",
                    "start_at", reader)
                7 -> endAt = nullableDateAdapter.fromJson(reader)
                8 -> imageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("imageUrl",
                    "image_url", reader)
                9 -> bannerUrl = nullableStringAdapter.fromJson(reader)
                10 -> width = nullableIntAdapter.fromJson(reader)
                11 -> height = nullableIntAdapter.fromJson(reader)
                12 -> {
                    hiddenType = hiddenTypeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "hiddenType", "hidden_type", reader)
                    // 0xffffefff clears bit 12 only, so the mask records nothing but whether
                    // hiddenType was supplied.
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // This matches only when hidden_type was read, and the cast then cannot fail because
        // branch 12 never stores null.
        @Suppress("UNCHECKED_CAST")
        if (mask == 0xffffefff.toInt()) {
            return Notice(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title,
                position = position,
                url = url,
                layout = layout,
                createdAt = createdAt,
                startAt = startAt ?: throw missingProperty("startAt", "start_at", reader),
                endAt = endAt,
                imageUrl = imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
                bannerUrl = bannerUrl,
                width = width,
                height = height,
                hiddenType = hiddenType as Notice.HiddenType
            )
        } else {
            // The parameter types must list Notice's thirteen constructor parameters in order,
            // then the Int mask and the marker. Adding a property means updating options, this
            // list and the mask bit together.
            val localConstructor: Constructor<Notice> = this.constructorRef ?:
                Notice::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java, Date::class.java,
                    Date::class.java, Date::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Notice.HiddenType::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // For example, a notice without hidden_type keeps mask 0xffffffff and passes null for
            // hiddenType, and the set bit 12 makes Notice use its Click default.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                title,
                position,
                url,
                layout,
                createdAt,
                startAt ?: throw missingProperty("startAt", "start_at", reader),
                endAt,
                imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
                bannerUrl,
                width,
                height,
                hiddenType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Notice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still written through their adapters, and whether those keys then
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("layout")
        nullableStringAdapter.toJson(writer, value_.layout)
        writer.name("created_at")
        nullableDateAdapter.toJson(writer, value_.createdAt)
        writer.name("start_at")
        dateAdapter.toJson(writer, value_.startAt)
        writer.name("end_at")
        nullableDateAdapter.toJson(writer, value_.endAt)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("banner_url")
        nullableStringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("hidden_type")
        hiddenTypeAdapter.toJson(writer, value_.hiddenType)
        writer.endObject()
    }

    /**
     * A capacity of 28 is 21 characters for the prefix, 6 for Notice and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Notice").append(')')
    }
}
