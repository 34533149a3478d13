/*
 * Converts ArticleHistoryView objects to and from JSON with Moshi, mapping the key history_number
 * to historyNumber. fromJson reads keys in any order and skips unknown ones. It requires both
 * fields: an explicit null throws while reading, and a missing key throws after the object closes.
 * toJson writes both keys in the same order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleHistoryViewJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleHistoryView>() {
  /**
   * selectName returns 0 for location and 1 for history_number, and these are the indexes fromJson
   * branches on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("location", "history_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "historyNumber")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ArticleHistoryView").append(')')
      }

  override fun fromJson(reader: JsonReader): ArticleHistoryView {
    var location: String? = null
    var historyNumber: Int? = null
    reader.beginObject()
    // If a key repeats, its later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          location = stringAdapter.fromJson(reader)
          if (location == null) {
              throw Util.unexpectedNull("location", "location", reader)
          }
        }
        1 -> {
          historyNumber = intAdapter.fromJson(reader)
          if (historyNumber == null) {
              throw Util.unexpectedNull("historyNumber", "history_number", reader)
          }
        }
      }
    }
    reader.endObject()
    // Both fields are required and have no defaults, so no mask is needed and the constructor is
    // always called directly.
    return ArticleHistoryView(
        location = location ?: throw Util.missingProperty("location", "location", reader),
        historyNumber = historyNumber ?: throw Util.missingProperty("historyNumber",
            "history_number", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleHistoryView?) {
    // A null object is refused; wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("history_number")
    intAdapter.toJson(writer, value.historyNumber)
    writer.endObject()
  }
}
