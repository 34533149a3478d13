/*
 * Converts ArticleHistoryClick objects to and from JSON with Moshi, mapping history_number and
 * article_id to their Kotlin properties. fromJson reads keys in any order into local variables,
 * requires location, target and history_number, and records in a bit mask whether article_id and
 * placement appeared. If both appeared it calls the constructor directly; otherwise it calls,
 * through reflection, a constructor that also takes the mask, and keeps that constructor in
 * constructorRef. toJson writes all five keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ArticleHistoryClickJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleHistoryClick>() {
  /**
   * selectName returns a key's position in this list, so the branches 0 to 4 in fromJson must
   * follow this exact order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("location", "target", "history_number", "article_id",
      "placement")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "historyNumber")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "articleId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "placement")

  @Volatile
  private var constructorRef: Constructor<ArticleHistoryClick>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArticleHistoryClick").append(')')
      }

  override fun fromJson(reader: JsonReader): ArticleHistoryClick {
    var location: String? = null
    var target: String? = null
    var historyNumber: Int? = null
    var articleId: Long? = null
    var placement: Int? = null
    // All bits start set, meaning "use the default"; bit 3 stands for article_id and bit 4 for
    // placement, matching their parameter positions.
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
          location = stringAdapter.fromJson(reader)
          if (location == null) {
              // An explicit JSON null fails here while reading, whereas a key that never appears
              // fails later through missingProperty.
              throw Util.unexpectedNull("location", "location", reader)
          }
        }
        1 -> {
          target = stringAdapter.fromJson(reader)
          if (target == null) {
              throw Util.unexpectedNull("target", "target", reader)
          }
        }
        2 -> {
          historyNumber = intAdapter.fromJson(reader)
          if (historyNumber == null) {
              throw Util.unexpectedNull("historyNumber", "history_number", reader)
          }
        }
        3 -> {
          // Note: This has no `!= null` check to permit nullable values.
          articleId = nullableLongAdapter.fromJson(reader)
          // Clear this parameter's bit so its default value is not used.
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // Note: This has no `!= null` check to permit nullable values.
          placement = nullableIntAdapter.fromJson(reader)
          // Clear this parameter's bit so its default value is not used.
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with 0x08 and 0x10 cleared, so it matches only when article_id and
    // placement were both read, even as null. If only article_id was present, mask0 is 0xfffffff7
    // and the reflective path runs.
    if (mask0 == 0xffffffe7.toInt()) {
      // All parameters match last constructor, so we can invoke it directly
      return ArticleHistoryClick(
        location = location ?: throw Util.missingProperty("location", "location", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader),
        historyNumber = historyNumber ?: throw Util.missingProperty("historyNumber",
            "history_number", reader), articleId = articleId, placement = placement)
    }
    // Some parameters were absent, so use the synthetic constructor that applies defaults.
    val localConstructor: Constructor<ArticleHistoryClick> = this.constructorRef ?:
        ArticleHistoryClick::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Long::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 is passed so that each parameter whose bit is still set takes its declared default,
    // and the final null fills the marker parameter that the lookup signature requires.
    @Suppress("UNCHECKED_CAST")
    return localConstructor.newInstance(
        location ?: throw Util.missingProperty("location", "location", reader),
        target ?: throw Util.missingProperty("target", "target", reader),
        historyNumber ?: throw Util.missingProperty("historyNumber", "history_number", reader),
        articleId,
        placement,
        mask0,
        null
      )
  }

  override fun toJson(writer: JsonWriter, value: ArticleHistoryClick?) {
    // A null object is refused rather than written as JSON null; wrap this adapter with nullSafe()
    // to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("history_number")
    intAdapter.toJson(writer, value.historyNumber)
    writer.name("article_id")
    nullableLongAdapter.toJson(writer, value.articleId)
    writer.name("placement")
    nullableIntAdapter.toJson(writer, value.placement)
    writer.endObject()
  }
}
