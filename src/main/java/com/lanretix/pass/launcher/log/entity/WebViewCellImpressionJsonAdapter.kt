/*
 * Reads and writes WebViewCellImpression JSON field by field. While reading, it clears one mask
 * bit for each defaulted parameter it meets. After the object ends, the mask decides between a
 * direct constructor call and the synthetic defaults constructor, which is found by reflection
 * once and then reused. Writing emits location, placement, webviewcell_id and url in that order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebViewCellImpressionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebViewCellImpression>() {
  /**
   * selectName returns positions in this list, which the when branches below match by number, so
   * reordering it breaks reading.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
      "webviewcell_id", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "placement")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "webViewCellId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * Cached after the first lookup; the volatile write makes it visible to other threads, and a
   * duplicate lookup is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<WebViewCellImpression>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WebViewCellImpression").append(')') }

  override fun fromJson(reader: JsonReader): WebViewCellImpression {
    var location: String? = null
    var placement: Int? = null
    var webViewCellId: Int? = null
    var url: String? = null
    // All 32 bits set means every defaulted parameter is still absent; bits 1 and 3 track
    // placement and url.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A literal null for location is rejected at once; an absent location is reported only
          // after the whole object has been read.
          location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
        1 -> {
          // Note the mask change
          placement = nullableIntAdapter.fromJson(reader)
          // 0xfffffffd masks off bit 1 alone, marking placement as supplied, null or not.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          webViewCellId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("webViewCellId", "webviewcell_id", reader)
        }
        3 -> {
          // Note the mask change
          url = nullableStringAdapter.fromJson(reader)
          // 0xfffffff7 masks off bit 3 alone, marking url as supplied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when both defaulted fields appeared: -1 with bits 1 and 3 cleared is 0xfffffff5.
    if (mask0 == 0xfffffff5.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WebViewCellImpression(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          placement = placement,
          webViewCellId = webViewCellId ?: throw Util.missingProperty("webViewCellId",
              "webviewcell_id", reader),
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then new instance
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WebViewCellImpression> = this.constructorRef ?:
          WebViewCellImpression::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON holding location and url but no placement leaves the mask at 0xfffffff7, so
      // placement gets its default; the mask and the null marker follow the four field values.
      return localConstructor.newInstance(
          location ?: throw Util.missingProperty("location", "location", reader),
          placement,
          webViewCellId ?: throw Util.missingProperty("webViewCellId", "webviewcell_id", reader),
          url,
          mask0,
          null
      )
    }
  }

  /**
   * Requires a non-null value; each field goes through the adapter fetched for its declared type
   * and nullability.
   */
  override fun toJson(writer: JsonWriter, value_: WebViewCellImpression?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("placement")
    nullableIntAdapter.toJson(writer, value_.placement)
    writer.name("webviewcell_id")
    intAdapter.toJson(writer, value_.webViewCellId)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
