/*
 * Converts PointProgramStatusView to and from a JSON object with Moshi, requiring all three fields
 * to be present and non-null. fromJson collects values in any key order and then constructs the
 * object, so errors for missing keys surface only after endObject. toJson writes location,
 * article_read_days and achievement_status in that order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PointProgramStatusViewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointProgramStatusView>() {
  /**
   * Index order must match the branches in fromJson: 0 is location, 1 is article_read_days and 2
   * is achievement_status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location",
      "article_read_days",
      "achievement_status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "articleReadDays")

  override fun fromJson(reader: JsonReader): PointProgramStatusView {
    var location: String? = null
    var articleReadDays: Int? = null
    var achievementStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their values; a duplicate key keeps
      // the last value.
      when (reader.selectName(options)) {
        0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        1 -> articleReadDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "articleReadDays", "article_read_days", reader)
        2 -> achievementStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "achievementStatus", "achievement_status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key that never appeared throws here, and the error gives both its property
    // name and its JSON name.
    return PointProgramStatusView(
        location = location ?: throw Util.missingProperty("location", "location", reader),
        articleReadDays = articleReadDays ?: throw Util.missingProperty("articleReadDays",
            "article_read_days", reader),
        achievementStatus = achievementStatus ?: throw Util.missingProperty("achievementStatus",
            "achievement_status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PointProgramStatusView?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("article_read_days")
    intAdapter.toJson(writer, value.articleReadDays)
    writer.name("achievement_status")
    stringAdapter.toJson(writer, value.achievementStatus)
    writer.endObject()
  }

  /**
   * 44 is the label's exact length: 21 for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PointProgramStatusView").append(')')
    }
}
