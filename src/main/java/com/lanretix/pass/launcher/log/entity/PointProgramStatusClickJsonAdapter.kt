/*
 * Converts PointProgramStatusClick to and from a JSON object with Moshi, with all four fields
 * required and non-null. fromJson reads the keys in any order, matches each to an index in options
 * and decodes the value with a shared string or int delegate. The object is built only after
 * endObject, and that is where missing fields are detected. toJson writes the keys in one fixed
 * order through the same delegates.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PointProgramStatusClickJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointProgramStatusClick>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is location, 1 is target, 2 is
   * article_read_days and 3 is achievement_status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location",
      "target",
      "article_read_days",
      "achievement_status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  /**
   * Uses the primitive int type, so article_read_days is required and a JSON null for it is
   * rejected.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "articleReadDays")

  override fun fromJson(reader: JsonReader): PointProgramStatusClick {
    var location: String? = null
    var target: String? = null
    var articleReadDays: Int? = null
    var achievementStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields -1 for unknown keys, which are skipped along with their values; a
      // repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)
        2 -> articleReadDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "articleReadDays", "article_read_days", reader)
        3 -> achievementStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "achievementStatus", "achievement_status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys absent from the object throws here, and the error names both the Kotlin
    // property and the JSON key.
    return PointProgramStatusClick(
        location = location ?: throw Util.missingProperty("location", "location", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader),
        articleReadDays = articleReadDays ?: throw Util.missingProperty("articleReadDays",
            "article_read_days", reader),
        achievementStatus = achievementStatus ?: throw Util.missingProperty("achievementStatus",
            "achievement_status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PointProgramStatusClick?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("article_read_days")
    intAdapter.toJson(writer, value.articleReadDays)
    writer.name("achievement_status")
    stringAdapter.toJson(writer, value.achievementStatus)
    writer.endObject()
  }

  /**
   * 45 is the label's exact length: 21 for the prefix, 23 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PointProgramStatusClick").append(')')
    }
}
