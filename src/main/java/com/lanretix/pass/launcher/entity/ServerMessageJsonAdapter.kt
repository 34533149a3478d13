/*
 * Converts ServerMessage to and from a JSON object whose only recognised key is "message". Reading
 * walks every key, keeps the last "message" value and skips the rest, then builds the object.
 * Writing emits exactly that one key.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ServerMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  /**
   * The third argument only names the property for error messages; it does not change how strings
   * are parsed.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): ServerMessage {
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "message" from options; -1 covers every other key, whose name and value are
      // both skipped.
      when (reader.selectName(options)) {
        0 -> {
            message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "message" never appeared, this throws a missing-property error naming both the Kotlin
    // property and the JSON key.
    return ServerMessage(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ServerMessage?) {
    // Null input is refused; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ServerMessage").append(')') }
}
