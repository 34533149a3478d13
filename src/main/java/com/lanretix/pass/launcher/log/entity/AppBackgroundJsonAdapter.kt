/*
 * Reads and writes AppBackground as a one-key JSON object, mapping the property sessionTime to the
 * key session_time. The property has no default, so the constructor is called directly and no mask
 * or reflection is needed.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppBackgroundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppBackground>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session_time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "sessionTime")

  public override fun fromJson(reader: JsonReader): AppBackground {
    reader.beginObject()
    var sessionTime: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name both the property and the JSON key. A null here throws, and an
        // absent key throws missingProperty below.
        0 -> sessionTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionTime", "session_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppBackground(
        sessionTime = sessionTime ?: throw Util.missingProperty("sessionTime",
            "session_time", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: AppBackground?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_time")
    longAdapter.toJson(writer, value.sessionTime)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of GeneratedJsonAdapter(AppBackground): 21 + 13 + 1 = 35.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AppBackground").append(')') }
}
