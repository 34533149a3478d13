/*
 * Converts PointProgramArticleBannerView to and from a JSON object with Moshi. fromJson walks the
 * keys once and matches each against options by index. It hands each value to a delegate adapter,
 * and those delegates are resolved once from the Moshi instance in the constructor. The object is
 * built only after the walk, which is when missing required fields are caught. toJson writes the
 * four keys in one fixed order through the same delegates.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PointProgramArticleBannerViewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointProgramArticleBannerView>() {
  /**
   * The order of these names fixes the index selectName returns, so it must match the when
   * branches in fromJson, from 0 for location up to 3 for source_location.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location",
      "article_id",
      "article_read_days",
      "source_location")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "articleId")

  /**
   * Uses the boxed Int type, so a JSON null for article_read_days gives null instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "articleReadDays")

  override fun fromJson(reader: JsonReader): PointProgramArticleBannerView {
    var location: String? = null
    var articleId: Long? = null
    var articleReadDays: Int? = null
    var sourceLocation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and the key order in the input does not
      // matter.
      when (reader.selectName(options)) {
        0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        1 -> articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
            "article_id", reader)
        2 -> articleReadDays = nullableIntAdapter.fromJson(reader)
        3 -> sourceLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "sourceLocation", "source_location", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key absent from the object throws here, while an absent article_read_days simply
    // stays null.
    return PointProgramArticleBannerView(
        location = location ?: throw Util.missingProperty("location", "location", reader),
        articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
        articleReadDays = articleReadDays,
        sourceLocation = sourceLocation ?: throw Util.missingProperty("sourceLocation",
            "source_location", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PointProgramArticleBannerView?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("article_id")
    longAdapter.toJson(writer, value.articleId)
    writer.name("article_read_days")
    nullableIntAdapter.toJson(writer, value.articleReadDays)
    writer.name("source_location")
    stringAdapter.toJson(writer, value.sourceLocation)
    writer.endObject()
  }

  /**
   * Capacity 51 is the label's exact length: 21 for the prefix, 29 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PointProgramArticleBannerView").append(')')
    }
}
