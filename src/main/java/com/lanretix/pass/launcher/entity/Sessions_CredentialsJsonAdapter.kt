/*
 * Converts Sessions.Credentials to and from a JSON object with the four keys AccessKeyId,
 * SecretAccessKey, SessionToken and Expiration. One Moshi string adapter reads and writes all four
 * values. Reading fills four nullable locals, then requires each at construction, so every key
 * must be present and non-null. Writing emits the keys in a fixed order.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Sessions_CredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<Sessions.Credentials>() {
  private val options: JsonReader.Options = JsonReader.Options.of("AccessKeyId", "SecretAccessKey",
      "SessionToken", "Expiration")

  /**
   * Shared by all four fields; the "accessKeyId" argument only labels errors and does not restrict
   * which field uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessKeyId")

  override fun fromJson(reader: JsonReader): Sessions.Credentials {
    var accessKeyId: String? = null
    var secretAccessKey: String? = null
    var sessionToken: String? = null
    var expiration: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options: 0 AccessKeyId, 1 SecretAccessKey, 2 SessionToken,
      // 3 Expiration, and -1 any other key. Keys are matched case-sensitively, so "accessKeyId"
      // would be skipped.
      when (reader.selectName(options)) {
        // An explicit null under a known key throws immediately with both the property and JSON
        // names, before later keys are read.
        0 -> accessKeyId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accessKeyId", "AccessKeyId", reader)
        1 -> secretAccessKey = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("secretAccessKey", "SecretAccessKey", reader)
        2 -> sessionToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sessionToken", "SessionToken", reader)
        3 -> expiration = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("expiration", "Expiration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so if both SessionToken and Expiration are
    // absent the error names SessionToken.
    return Sessions.Credentials(
        accessKeyId = accessKeyId ?: throw Util.missingProperty("accessKeyId", "AccessKeyId",
            reader),
        secretAccessKey = secretAccessKey ?: throw Util.missingProperty("secretAccessKey",
            "SecretAccessKey", reader),
        sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "SessionToken",
            reader),
        expiration = expiration ?: throw Util.missingProperty("expiration", "Expiration", reader)
    )
  }

  /**
   * Null input throws; wrap with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Sessions.Credentials?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, whatever order they were read in.
    writer.beginObject()
    writer.name("AccessKeyId")
    stringAdapter.toJson(writer, value.accessKeyId)
    writer.name("SecretAccessKey")
    stringAdapter.toJson(writer, value.secretAccessKey)
    writer.name("SessionToken")
    stringAdapter.toJson(writer, value.sessionToken)
    writer.name("Expiration")
    stringAdapter.toJson(writer, value.expiration)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("Sessions.Credentials").append(')') }
}
