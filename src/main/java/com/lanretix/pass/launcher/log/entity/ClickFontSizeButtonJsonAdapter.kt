/*
 * Converts ClickFontSizeButton to and from a JSON object keyed location, target,
 * character_size_state and article_id. fromJson gathers each known key into a nullable local and
 * skips unknown keys. Only after endObject does it check that all four arrived before building the
 * value. toJson writes the four keys in a fixed order. Both directions share the option table and
 * the two delegate adapters, which are resolved once from the Moshi instance passed to the
 * constructor.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClickFontSizeButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickFontSizeButton>() {
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ClickFontSizeButton").append(')')
        }

    /**
     * The order here fixes the indices selectName returns: location 0, target 1,
     * character_size_state 2, article_id 3; any reordering must be matched in the when inside
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "target", "character_size_state",
        "article_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "location")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "articleId")

    /**
     * Reads exactly one object; a key seen twice keeps its last value. A present key holding JSON
     * null fails at once, while an absent key fails only after the whole object has been consumed,
     * through missingProperty; both raise Moshi's JsonDataException.
     */
    override fun fromJson(reader: JsonReader): ClickFontSizeButton {
        var location: String? = null
        var target: String? = null
        var characterSizeState: String? = null
        var articleId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name not in the
            // table.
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
        // Example: {"location":"a","target":"b","article_id":5} reaches here with
        // characterSizeState still null, so missingProperty reports character_size_state and no
        // object is built.
        return ClickFontSizeButton(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            characterSizeState = characterSizeState ?: throw Util.missingProperty("characterSizeState", "character_size_state", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader)
        )
    }

    /**
     * Emits every property in the same order as options; a null value is rejected, so callers that
     * must write null have to wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ClickFontSizeButton?) {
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
