/*
 * Reads and writes ClickFontSizeButton log records as a JSON object keyed location, target,
 * character_size_state and article_id. fromJson collects the keys in any order into nullable
 * locals and builds the record only once all four are present, while toJson emits them in a fixed
 * order. Both delegate adapters are obtained from Moshi once, when this adapter is built.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ClickFontSizeButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClickFontSizeButton>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "target",
      "character_size_state", "article_id")

  /**
   * Shared by all three String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "articleId")

  /**
   * If a key repeats, its last value wins; a JSON null fails at once, while an absent key fails
   * only after the object closes.
   */
  public override fun fromJson(reader: JsonReader): ClickFontSizeButton {
    var location: String? = null
    var target: String? = null
    var characterSizeState: String? = null
    var articleId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                "location", reader)
        }
        1 -> {
            target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                "target", reader)
        }
        2 -> {
            characterSizeState = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("characterSizeState", "character_size_state", reader)
        }
        3 -> {
            articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
                "article_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local still null here means its key never appeared, and Util.missingProperty reports that
    // with both the property name and the JSON key.
    return ClickFontSizeButton(
        location = location ?: throw Util.missingProperty("location", "location", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader),
        characterSizeState = characterSizeState ?: throw
            Util.missingProperty("characterSizeState", "character_size_state", reader),
        articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: ClickFontSizeButton?) {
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

  /**
   * 41 is the exact result length: 21 for "GeneratedJsonAdapter(", 19 for the class name and 1 for
   * ")".
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ClickFontSizeButton").append(')') }
}
