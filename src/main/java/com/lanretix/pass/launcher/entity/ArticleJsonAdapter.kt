/*
 * Reads and writes Article as a JSON object with snake_case keys, using one Moshi adapter per
 * field type, each looked up once when the adapter is built. fromJson walks the object's keys by
 * index into options. It rejects explicit nulls for required fields as it goes and rejects absent
 * required fields after endObject, while mask0 records which of the two icon flags were present.
 * When both flags were read it calls Article's constructor directly; otherwise it finds the
 * constructor that takes a default mask through reflection and caches it in constructorRef. toJson
 * writes a name for every one of the sixteen fields in a fixed order.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.data.Thumbnail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * selectName returns the position of a matched key in this list, so the order here must match
     * the numbered branches in fromJson; for example "layout" is index 7 and lands in branch 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url",
            "content_url", "created_at", "modified_at", "published_at", "layout", "feed",
            "thumbnails", "video", "article_logic_type", "allow_comment",
            "visible_breaking_icon", "visible_new_icon", "registered_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Looked up with the same String type as stringAdapter, so whether a field may be null is
     * enforced only by the explicit checks in fromJson, not by the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "publishedAt")
    private val nullableFeedAdapter: JsonAdapter<Feed?> = moshi.adapter(Feed::class.java,
            emptySet(), "feed")
    private val nullableListOfNullableThumbnailAdapter: JsonAdapter<List<Thumbnail?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Thumbnail::class.java),
                    emptySet(), "thumbnails")
    private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
            emptySet(), "video")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "allowComment")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "visibleBreakingIcon")

    /**
     * Comes from the same Date lookup as dateAdapter; registered_at differs from published_at only
     * in that fromJson accepts null for it.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "registeredAt")

    /**
     * Holds the reflectively found defaults constructor; volatile so one thread's store is visible
     * to others, and concurrent first calls may each look it up and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Article>? = null

    override fun fromJson(reader: JsonReader): Article {
        // Required fields stay null until their key is read, so a key that never appears is caught
        // by missingProperty after the loop, while an explicit JSON null is caught by
        // unexpectedNull inside its branch.
        var id: Long? = null
        var title: String? = null
        var url: String? = null
        var contentUrl: String? = null
        var createdAt: String? = null
        var modifiedAt: String? = null
        var publishedAt: Date? = null
        var layout: String? = null
        var feed: Feed? = null
        var thumbnails: List<Thumbnail?>? = null
        var video: Video? = null
        var articleLogicType: String? = null
        var allowComment: Boolean? = null
        // Starts as false rather than null because the defaults constructor takes a primitive
        // boolean here and newInstance cannot unbox null; if the key is absent, the mask bit left
        // set makes that constructor use Article's declared default instead.
        var visibleBreakingIcon: Boolean? = false
        var visibleNewIcon: Boolean? = false
        var registeredAt: Date? = null
        // All 32 bits start set; reading visible_breaking_icon clears bit 13 (0x2000) and
        // visible_new_icon clears bit 14 (0x4000), matching their parameter positions 13 and 14 in
        // Article's constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their value, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                3 -> contentUrl = nullableStringAdapter.fromJson(reader)
                4 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                5 -> {
                    modifiedAt = stringAdapter.fromJson(reader)
                    if (modifiedAt == null) {
                        throw Util.unexpectedNull("modifiedAt", "modified_at", reader)
                    }
                }
                6 -> {
                    publishedAt = dateAdapter.fromJson(reader)
                    if (publishedAt == null) {
                        throw Util.unexpectedNull("publishedAt", "published_at", reader)
                    }
                }
                7 -> {
                    layout = stringAdapter.fromJson(reader)
                    if (layout == null) {
                        throw Util.unexpectedNull("layout", "layout", reader)
                    }
                }
                8 -> {
                    feed = nullableFeedAdapter.fromJson(reader)
                }
                9 -> {
                    thumbnails = nullableListOfNullableThumbnailAdapter.fromJson(reader)
                }
                10 -> {
                    video = nullableVideoAdapter.fromJson(reader)
                }
                11 -> {
                    articleLogicType = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    allowComment = nullableBooleanAdapter.fromJson(reader)
                }
                13 -> {
                    visibleBreakingIcon = booleanAdapter.fromJson(reader)
                    if (visibleBreakingIcon == null) {
                        throw Util.unexpectedNull("visibleBreakingIcon",
                                "visible_breaking_icon", reader)
                    }
                    // Worked example: -1 and 0xffffdfff gives 0xffffdfff; if visible_new_icon also
                    // appears, 0xffffbfff clears bit 14 as well, giving 0xffff9fff.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    visibleNewIcon = booleanAdapter.fromJson(reader)
                    if (visibleNewIcon == null) {
                        throw Util.unexpectedNull("visibleNewIcon", "visible_new_icon",
                                reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    registeredAt = nullableDateAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Both defaulted flags were read, so the primary constructor can be used directly
        if (mask0 == 0xffff9fff.toInt()) {
            // The as Boolean casts cannot fail on this path, because reaching it means both flag
            // branches ran and rejected null.
            return Article(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                url = url ?: throw Util.missingProperty("url", "url", reader),
                contentUrl = contentUrl,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at",
                    reader),
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt",
                "modified_at",
                    reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt",
                "published_at", reader),
                layout = layout ?: throw Util.missingProperty("layout", "layout", reader),
                feed = feed,
                thumbnails = thumbnails,
                video = video,
                articleLogicType = articleLogicType,
                allowComment = allowComment,
                visibleBreakingIcon = visibleBreakingIcon as Boolean,
                visibleNewIcon = visibleNewIcon as Boolean,
                registeredAt = registeredAt
            )
        }
        // Otherwise go through the synthetic defaults constructor with the presence mask
        val localConstructorRef = this.constructorRef
        // Example: JSON with only visible_breaking_icon leaves mask0 at 0xffffdfff, so this path
        // runs, and the set bit 14 makes the constructor use the declared default for
        // visibleNewIcon in place of the passed false. The type list must mirror Article's
        // constructor exactly, followed by the Int mask and the marker type; otherwise
        // getDeclaredConstructor throws NoSuchMethodException. The trailing null argument fills
        // the marker slot.
        return (localConstructorRef ?: Article::class.java.getDeclaredConstructor(java.lang.Long.TYPE,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Date::class.java, String::class.java, Feed::class.java,
                List::class.java, Video::class.java, String::class.java, java.lang.Boolean::class.java,
                java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, Date::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            url ?: throw Util.missingProperty("url", "url", reader),
            contentUrl,
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            modifiedAt ?: throw Util.missingProperty("modifiedAt", "modified_at", reader),
            publishedAt ?: throw Util.missingProperty("publishedAt", "published_at", reader),
            layout ?: throw Util.missingProperty("layout", "layout", reader),
            feed,
            thumbnails,
            video,
            articleLogicType,
            allowComment,
            visibleBreakingIcon,
            visibleNewIcon,
            registeredAt,
            mask0,
            null
        )
    }

    /**
     * Only non-null Articles are accepted; a null top-level value throws, so callers that need
     * null support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Article?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order written here matches the order of options, so output read back by fromJson
        // hits branches 0 to 15 in sequence.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("content_url")
        nullableStringAdapter.toJson(writer, value_.contentUrl)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("modified_at")
        stringAdapter.toJson(writer, value_.modifiedAt)
        writer.name("published_at")
        dateAdapter.toJson(writer, value_.publishedAt)
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.name("feed")
        nullableFeedAdapter.toJson(writer, value_.feed)
        writer.name("thumbnails")
        nullableListOfNullableThumbnailAdapter.toJson(writer, value_.thumbnails)
        writer.name("video")
        nullableVideoAdapter.toJson(writer, value_.video)
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, value_.articleLogicType)
        writer.name("allow_comment")
        nullableBooleanAdapter.toJson(writer, value_.allowComment)
        writer.name("visible_breaking_icon")
        booleanAdapter.toJson(writer, value_.visibleBreakingIcon)
        writer.name("visible_new_icon")
        booleanAdapter.toJson(writer, value_.visibleNewIcon)
        writer.name("registered_at")
        nullableDateAdapter.toJson(writer, value_.registeredAt)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the exact length of the built string: 20 characters for the prefix, 1
     * for the parenthesis, 7 for Article and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Article").append(')')
    }
}
