/*
 * Converts AppLaunch to and from a JSON object with Moshi, using per-type adapters fetched once in
 * the constructor. Reading matches keys through a prebuilt options table and fills nullable
 * locals. The record is built only after the whole object is consumed, so keys may appear in any
 * order. Writing always emits all four keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppLaunchJsonAdapter(moshi: Moshi) : JsonAdapter<AppLaunch>() {
  /**
   * Each name's position is the branch index that selectName returns below, so reordering these
   * names would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("launch_time", "deeplink",
      "is_push", "city")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "launchTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deepLink")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPush")

  override fun fromJson(reader: JsonReader): AppLaunch {
    var launchTime: Double? = null
    var deepLink: String? = null
    var isPush: Boolean? = null
    var city: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails at once, while an absent key is
          // caught later when the record is built.
          launchTime = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("launchTime",
              "launch_time", reader)
        }
        1 -> {
          deepLink = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          isPush = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPush",
              "is_push", reader)
        }
        3 -> {
          city = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppLaunch(
        launchTime = launchTime ?: throw Util.missingProperty("launchTime", "launch_time", reader),
        deepLink = deepLink,
        isPush = isPush ?: throw Util.missingProperty("isPush", "is_push", reader),
        city = city
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppLaunch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("launch_time")
    doubleAdapter.toJson(writer, value_.launchTime)
    writer.name("deeplink")
    nullableStringAdapter.toJson(writer, value_.deepLink)
    writer.name("is_push")
    booleanAdapter.toJson(writer, value_.isPush)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of GeneratedJsonAdapter(AppLaunch): 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AppLaunch").append(')') }
}
