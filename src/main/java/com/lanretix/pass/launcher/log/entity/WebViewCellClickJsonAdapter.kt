/*
 * Converts WebViewCellClick to and from JSON through Moshi adapters for each field type. fromJson
 * accepts the four fields in any order, skips unknown names, and records in a bit mask which
 * defaulted fields appeared. It then calls the plain constructor or a cached reflective defaults
 * constructor. toJson writes all four names in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebViewCellClickJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WebViewCellClick>() {
  /**
   * The index in this list is what selectName returns, so the branches 0 to 3 depend on this exact
   * order.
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
   * Looked up on first reflective use and then shared across threads; two threads racing here only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WebViewCellClick>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WebViewCellClick").append(')') }

  override fun fromJson(reader: JsonReader): WebViewCellClick {
    var location: String? = null
    var placement: Int? = null
    var webViewCellId: Int? = null
    var url: String? = null
    // Starts with every bit set; a set bit n tells the defaults constructor to use the default
    // value for parameter n.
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
          // An explicit JSON null for a non-null field fails here, while a field that never
          // appears fails later as a missing property.
          location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
        1 -> {
          // Note the mask change
          placement = nullableIntAdapter.fromJson(reader)
          // Clears bit 1, the placement parameter, even when the value read is null, so an
          // explicit null replaces the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          webViewCellId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("webViewCellId", "webviewcell_id", reader)
        }
        3 -> {
          // Note the mask change
          url = nullableStringAdapter.fromJson(reader)
          // Clears bit 3, the url parameter, the same way.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff5 is -1 with bits 1 and 3 cleared, so both placement and url were present and no
    // defaults are needed.
    if (mask0 == 0xfffffff5.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WebViewCellClick(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          placement = placement,
          webViewCellId = webViewCellId ?: throw Util.missingProperty("webViewCellId",
              "webviewcell_id", reader),
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then new instance
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WebViewCellClick> = this.constructorRef ?:
          WebViewCellClick::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"location":"home","webviewcell_id":7} leaves the mask at -1, so placement and
      // url take their defaults; the trailing null fills the marker parameter.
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

  override fun toJson(writer: JsonWriter, value_: WebViewCellClick?) {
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
