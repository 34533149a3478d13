/*
 * Reads and writes RewrittenVideoAutoPlayArticleClick as a JSON object in Moshi. fromJson matches
 * keys by their index in options and keeps each value in a local variable. It then checks that
 * location, placement, layout_type and article_id were all seen before calling the constructor
 * directly. No constructor parameter has a default, so there is no bit mask or reflective
 * constructor, and an absent optional key simply becomes null. toJson mirrors this by writing all
 * ten keys in options order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewrittenVideoAutoPlayArticleClickJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewrittenVideoAutoPlayArticleClick>() {
    /**
     * Position in this list is the index selectName returns, so the numbered branches in fromJson
     * depend on this exact order; a new key needs a branch with the next number.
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
        "video_session_id",
        "video_auto_play_state"
    )

    /**
     * Shared by location and layout_type; the trailing name only labels the property in Moshi's
     * messages.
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
     * Serves all six optional String keys, so any of them may be JSON null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "articleLogicType"
    )

    override fun fromJson(reader: JsonReader): RewrittenVideoAutoPlayArticleClick {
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
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and its value is skipped, so extra fields are ignored; a
            // duplicate key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // Fires only when the key is present with JSON null; a key that never appears
                    // is caught after the loop by missingProperty instead.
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
                // video_session_id and video_auto_play_state are read like the other optional
                // strings, with no null check.
                8 -> videoSessionId = nullableStringAdapter.fromJson(reader)
                9 -> videoAutoPlayState = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()

        // These checks run after endObject, so every key has been seen before a required one is
        // reported missing; they also let the compiler treat the four values as non-null in the
        // constructor call.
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
        return RewrittenVideoAutoPlayArticleClick(
            location = location,
            placement = placement,
            layoutType = layoutType,
            articleId = articleId,
            articleLogicType = articleLogicType,
            rewrittenTimestamp = rewrittenTimestamp,
            rewrittenLabel = rewrittenLabel,
            rewrittenTitle = rewrittenTitle,
            videoSessionId = videoSessionId,
            videoAutoPlayState = videoAutoPlayState
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RewrittenVideoAutoPlayArticleClick?,
    ) {
        // Writing null is refused here; nullSafe() wraps the adapter so it emits JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written in options order; whether a null optional value and its name
        // appear depends on the writer's serializeNulls setting.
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
        writer.name("rewritten_timestamp")
        nullableStringAdapter.toJson(writer, value_.rewrittenTimestamp)
        writer.name("rewritten_label")
        nullableStringAdapter.toJson(writer, value_.rewrittenLabel)
        writer.name("rewritten_title")
        nullableStringAdapter.toJson(writer, value_.rewrittenTitle)
        writer.name("video_session_id")
        nullableStringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, value_.videoAutoPlayState)
        writer.endObject()
    }

    override fun toString(): String {
        // Yields "GeneratedJsonAdapter(RewrittenVideoAutoPlayArticleClick)"; 56 is only the
        // initial capacity.
        return StringBuilder(56).append("GeneratedJsonAdapter(").append("RewrittenVideoAutoPlayArticleClick")
            .append(')').toString()
    }
}
