/*
 * Handles AppForeground, which carries no fields. Decoding consumes any JSON object and returns a
 * new instance, and encoding writes an empty object.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AppForegroundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppForeground>() {
  /**
   * With no names listed, selectName returns -1 for every key. Every key is therefore skipped, and
   * the input's contents never affect the result.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): AppForeground {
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
    return AppForeground()
  }

  public override fun toJson(writer: JsonWriter, value: AppForeground?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AppForeground").append(')') }
}
