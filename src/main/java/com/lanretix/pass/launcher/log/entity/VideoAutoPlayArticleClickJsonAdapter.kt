/*
 * Reads and writes VideoAutoPlayArticleClick as a JSON object through adapters obtained from the
 * injected Moshi instance. fromJson collects fields into local nullables and skips unknown keys.
 * After endObject it checks the four required fields. It then calls the primary constructor or the
 * synthetic defaults constructor, depending on whether push_number appeared. That second
 * constructor is looked up by reflection and cached in constructorRef. toJson writes all nine keys
 * in a fixed order and rejects a null value instead of writing JSON null.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VideoAutoPlayArticleClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoAutoPlayArticleClick>() {
    /**
     * The position of each name is the index selectName returns, so branch 4 in fromJson must stay
     * push_number. That index also matches the bit cleared in mask0.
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
     * One String adapter serves both location and layout_type, and nullableStringAdapter likewise
     * serves three fields.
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
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "pushNumber"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "articleLogicType"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "videoId"
    )

    /**
     * Holds the cached reflective constructor, which stays null until the first fromJson call that
     * lacks push_number. Volatile makes a stored value visible to other threads. Concurrent first
     * calls may each run the lookup, and the last one stored wins.
     */
    @Volatile
    private var constructorRef: Constructor<VideoAutoPlayArticleClick>? =
        null

    override fun fromJson(reader: JsonReader): VideoAutoPlayArticleClick {
        // Bit 4 is cleared once push_number is read; a set bit tells the default constructor to use its default.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        var location: String? = null
        var placement: Int? = null
        var layoutType: String? = null
        var articleId: Long? = null
        var pushNumber: Int? = null
        var articleLogicType: String? = null
        var videoId: Long? = null
        var videoSessionId: String? = null
        var videoAutoPlayState: String? = null
        // A duplicate key overwrites the earlier value, and unknown keys are skipped by branch -1.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails here with unexpectedNull. This is a
                    // different error from the missingProperty thrown after endObject when the key
                    // never appears.
                    location ?: throw Util.unexpectedNull(
                        "location",
                        "location",
                        reader
                    )
                }

                1 -> {
                    placement = intAdapter.fromJson(reader)
                    placement ?: throw Util.unexpectedNull(
                        "placement",
                        "placement",
                        reader
                    )
                }

                2 -> {
                    layoutType = stringAdapter.fromJson(reader)
                    layoutType ?: throw Util.unexpectedNull(
                        "layoutType",
                        "layout_type",
                        reader
                    )
                }

                3 -> {
                    articleId = longAdapter.fromJson(reader)
                    articleId ?: throw Util.unexpectedNull(
                        "articleId",
                        "article_id",
                        reader
                    )
                }

                4 -> {
                    pushNumber = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null for push_number still counts as supplied.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                // Optional fields treat JSON null and absence alike as null, without touching the
                // mask.
                5 -> articleLogicType = nullableStringAdapter.fromJson(reader)

                6 -> videoId = nullableLongAdapter.fromJson(reader)

                7 -> videoSessionId = nullableStringAdapter.fromJson(reader)

                8 -> videoAutoPlayState = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: with push_number present, mask0 becomes 0xffffffff with 0x10 cleared, i.e.
        // 0xffffffef, so the plain constructor is called. Without it, mask0 stays 0xffffffff (-1)
        // and the else branch runs.
        if (mask0 == 0xffffffef.toInt()) {

            return VideoAutoPlayArticleClick(
                location = location ?: throw Util.missingProperty(
                    "location",
                    "location",
                    reader
                ),
                placement = placement ?: throw Util.missingProperty(
                    "placement",
                    "placement",
                    reader
                ),
                layoutType = layoutType ?: throw Util.missingProperty(
                    "layoutType",
                    "layout_type",
                    reader
                ),
                articleId = articleId ?: throw Util.missingProperty(
                    "articleId",
                    "article_id",
                    reader
                ),
                pushNumber = pushNumber,
                articleLogicType = articleLogicType,
                videoId = videoId,
                videoSessionId = videoSessionId,
                videoAutoPlayState = videoAutoPlayState
            )
        } else {
            val localConstructor: Constructor<VideoAutoPlayArticleClick>? =
                this.constructorRef
            // The parameter list mirrors the constructor Kotlin generates for default arguments:
            // the nine properties, an int mask and a DefaultConstructorMarker. Changing the data
            // class's fields requires changing this list.
            val constructorToUse = localConstructor
                ?: VideoAutoPlayArticleClick::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaObjectType,
                    String::class.java, Long::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Required fields are still checked before the call. pushNumber is passed as null, but
            // the set bit 4 in mask0 makes the constructor use its declared default instead. The
            // final null fills the marker slot.
            val localInstance = constructorToUse.newInstance(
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
                pushNumber,
                articleLogicType,
                videoId,
                videoSessionId,
                videoAutoPlayState,
                mask0,
                null
            )
            return localInstance
        }
    }

    override fun toJson(writer: JsonWriter, videoAutoPlayArticleClick: VideoAutoPlayArticleClick?) {
        videoAutoPlayArticleClick ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, videoAutoPlayArticleClick.location)
        writer.name("placement")
        intAdapter.toJson(writer, videoAutoPlayArticleClick.placement)
        writer.name("layout_type")
        stringAdapter.toJson(writer, videoAutoPlayArticleClick.layoutType)
        writer.name("article_id")
        longAdapter.toJson(writer, videoAutoPlayArticleClick.articleId)
        writer.name("push_number")
        // Nullable fields go through boxed-type adapters, so their null values reach the writer.
        // The writer's null-serialization setting then decides whether the key is kept.
        nullableIntAdapter.toJson(writer, videoAutoPlayArticleClick.pushNumber)
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, videoAutoPlayArticleClick.articleLogicType)
        writer.name("video_id")
        nullableLongAdapter.toJson(writer, videoAutoPlayArticleClick.videoId)
        writer.name("video_session_id")
        nullableStringAdapter.toJson(writer, videoAutoPlayArticleClick.videoSessionId)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, videoAutoPlayArticleClick.videoAutoPlayState)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"VideoAutoPlayArticleClick"})"
    }
}
