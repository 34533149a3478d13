/*
 * Converts ClickFontSize to and from a JSON object keyed location, target, character_size_state
 * and article_id. fromJson first reads the keys into nullable locals, ignoring any unknown names.
 * Once the object is closed, it requires all four before calling the constructor. toJson writes
 * the same four keys in table order. The option table and the String and Long delegates are built
 * once per adapter from the supplied Moshi and are reused by every call.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClickFontSizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickFontSize>() {
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ClickFontSize").append(')')
        }

    /**
     * Index positions here drive the when in fromJson: location 0, target 1, character_size_state
     * 2, article_id 3; keep both in step when adding or moving a key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "target", "character_size_state",
        "article_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "location")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "articleId")

    /**
     * Repeated keys overwrite earlier values. An explicit JSON null for any of the four is an
     * immediate error. A missing key is reported only at the end, through missingProperty, after
     * the reader has passed the closing brace.
     */
    override fun fromJson(reader: JsonReader): ClickFontSize {
        var location: String? = null
        var target: String? = null
        var characterSizeState: String? = null
        var articleId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names come back as -1 and fall to the skip branch, so extra fields in the
            // input are tolerated.
            when (reader.selectName(options)) {
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                    "location", reader)
                1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                    "target", reader)
                2 -> characterSizeState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("characterSizeState", "character_size_state", reader)
                3 -> articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId", "article_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only location and target leaves characterSizeState null, so the
        // first missing check to fail names character_size_state; article_id would be reported
        // only if that one passed.
        return ClickFontSize(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            characterSizeState = characterSizeState ?: throw Util.missingProperty("characterSizeState", "character_size_state", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader)
        )
    }

    /**
     * Writes all four keys unconditionally; a null argument throws, so nullable output requires
     * wrapping with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ClickFontSize?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("character_size_state")
        stringAdapter.toJson(writer, value.characterSizeState)
        writer.name("article_id")
        longAdapter.toJson(writer, value.articleId)
        writer.endObject()
    }
}
