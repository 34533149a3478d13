/*
 * Converts ArticleClick to and from a JSON object with Moshi. Reading collects each key into a
 * nullable local and uses a bitmask to track which parameters that have Kotlin defaults were
 * actually present. When both defaulted parameters were read, the primary constructor is called
 * directly. Otherwise a reflected Kotlin defaults constructor is invoked with the mask, so the
 * class's own defaults fill the gaps. Writing always emits all seven keys in declaration order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ArticleClickJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleClick>() {
  /**
   * Each name's position is the branch index that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
      "layout_type", "article_id", "push_number", "search_type", "article_logic_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "placement")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "articleId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pushNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchType")

  @Volatile
  private var constructorRef: Constructor<ArticleClick>? = null

  override fun fromJson(reader: JsonReader): ArticleClick {
    var location: String? = null
    var placement: Int? = null
    var layoutType: String? = null
    var articleId: Long? = null
    var pushNumber: Int? = null
    var searchType: String? = null
    var articleLogicType: String? = null
    // Starts with every bit set. A bit is cleared when the parameter at that position is read, and
    // any bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
        1 -> {
          placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement",
              "placement", reader)
        }
        2 -> {
          layoutType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutType",
              "layout_type", reader)
        }
        3 -> {
          articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
              "article_id", reader)
        }
        4 -> {
          pushNumber = nullableIntAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          searchType = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // No mask bit is cleared here because this parameter has no default, so an absent key
          // just leaves it null.
          articleLogicType = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with 0x10 and 0x20 cleared, meaning both push_number and search_type
    // appeared. For example, if only push_number is present the mask is 0xffffffef, so the
    // reflective path runs and searchType takes its default.
    return if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with default values were read
      ArticleClick(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
          layoutType = layoutType ?: throw Util.missingProperty("layoutType", "layout_type",
              reader),
          articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
          pushNumber = pushNumber,
          searchType = searchType,
          articleLogicType = articleLogicType
      )
    } else {
      // Constructor path: Some parameters have a default value
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ArticleClick::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
          Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the reflected signature: the seven fields, then the mask, then null for
      // the DefaultConstructorMarker slot. Missing required keys still throw before the call.
      localConstructor.newInstance(
          location ?: throw Util.missingProperty("location", "location", reader),
          placement ?: throw Util.missingProperty("placement", "placement", reader),
          layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
          articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
          pushNumber,
          searchType,
          articleLogicType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ArticleClick?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("placement")
    intAdapter.toJson(writer, value_.placement)
    writer.name("layout_type")
    stringAdapter.toJson(writer, value_.layoutType)
    writer.name("article_id")
    longAdapter.toJson(writer, value_.articleId)
    writer.name("push_number")
    nullableIntAdapter.toJson(writer, value_.pushNumber)
    writer.name("search_type")
    nullableStringAdapter.toJson(writer, value_.searchType)
    writer.name("article_logic_type")
    nullableStringAdapter.toJson(writer, value_.articleLogicType)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of GeneratedJsonAdapter(ArticleClick): 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ArticleClick").append(')') }
}
