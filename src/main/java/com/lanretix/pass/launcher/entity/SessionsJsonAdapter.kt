package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts Sessions to and from a JSON object with one "Credentials" key. The nested object is
 * handed to a Credentials adapter fetched from Moshi, so every rule for the four inner fields
 * comes from that adapter. Other keys are skipped on read.
 */
class SessionsJsonAdapter(moshi: Moshi) : JsonAdapter<Sessions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Credentials")

  /**
   * The string "credentials" is the property name used in error messages, while the JSON key
   * matched is "Credentials" from options.
   */
  private val credentialsAdapter: JsonAdapter<Sessions.Credentials> =
      moshi.adapter(Sessions.Credentials::class.java, emptySet(), "credentials")

  override fun fromJson(reader: JsonReader): Sessions {
    var credentials: Sessions.Credentials? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null under "Credentials" throws here; a repeated key replaces the earlier
            // parsed value.
            credentials = credentialsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentials",
                "Credentials", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when no "Credentials" key was read, after endObject has consumed the closing brace.
    return Sessions(
        credentials = credentials ?: throw Util.missingProperty("credentials", "Credentials", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Sessions?) {
    // Null values are not written; use nullSafe() to emit JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Credentials")
    credentialsAdapter.toJson(writer, value.credentials)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Sessions").append(')') }
}
