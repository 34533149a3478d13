/*
 * Converts BranodexAdVideoFullScreenClick objects to and from JSON objects with Moshi, using the
 * keys location, target, video_session_id and video_id. fromJson matches each key against the
 * options table by index, reads its value with the adapter for its type, skips unknown keys and
 * then builds the object. toJson writes the same four keys in the same order. The String, nullable
 * String and nullable Long adapters are obtained from the Moshi instance once, at construction,
 * and are reused on every call.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BranodexAdVideoFullScreenClickJsonAdapter(moshi: Moshi) :
    JsonAdapter<BranodexAdVideoFullScreenClick>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "target",
        "video_session_id",
        "video_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "location"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "videoSessionId"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "videoId"
    )

    override fun fromJson(reader: JsonReader): BranodexAdVideoFullScreenClick {
        var location: String? = null
        var target: String? = null
        var videoSessionId: String? = null
        var videoId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier. The value -1 means the key is not
            // listed, and both its name and its value are skipped so the reader stays in step.
            when (reader.selectName(options)) {
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                2 -> videoSessionId = nullableStringAdapter.fromJson(reader)
                3 -> videoId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null for location or target has already failed above with
        // unexpectedNull, while a key that never appeared fails here with missingProperty.
        return BranodexAdVideoFullScreenClick(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            videoSessionId = videoSessionId,
            videoId = videoId
        )
    }

    override fun toJson(writer: JsonWriter, value_: BranodexAdVideoFullScreenClick?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("video_session_id")
        nullableStringAdapter.toJson(writer, value_.videoSessionId)
        writer.name("video_id")
        nullableLongAdapter.toJson(writer, value_.videoId)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("BranodexAdVideoFullScreenClick")
        append(')')
    }
}
