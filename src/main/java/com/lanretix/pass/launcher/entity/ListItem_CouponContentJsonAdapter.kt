/*
 * Reads and writes ListItem.CouponContent, which holds no fields, as a JSON object.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListItem_CouponContentJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.CouponContent>() {
  /**
   * With no names listed, selectName returns -1 for every key. fromJson therefore skips each one,
   * and any object yields an empty CouponContent.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): ListItem.CouponContent {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ListItem.CouponContent(
    )
  }

  override fun toJson(writer: JsonWriter, value: ListItem.CouponContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writing always produces {} whatever the value.
    writer.endObject()
  }

  /**
   * 44 = 21 for the prefix + 22 for the name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ListItem.CouponContent").append(')') }
}
