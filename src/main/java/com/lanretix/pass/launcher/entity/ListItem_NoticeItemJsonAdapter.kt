/*
 * Reads and writes ListItem.NoticeItem as a JSON object with the keys content and
 * shouldWrappingPhrase. fromJson gathers both into nullable locals, builds the item from content,
 * and then overwrites the flag only if its key was present. toJson always writes both keys.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListItem_NoticeItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.NoticeItem>() {
  /**
   * Index 0 is content and 1 is shouldWrappingPhrase. Any other key makes selectName return -1,
   * and that key is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "shouldWrappingPhrase")

  private val noticeAdapter: JsonAdapter<Notice> = moshi.adapter(Notice::class.java, emptySet(),
      "content")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "shouldWrappingPhrase")

  override fun fromJson(reader: JsonReader): ListItem.NoticeItem {
    var content: Notice? = null
    var shouldWrappingPhrase: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = noticeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        // A JSON null here throws instead of falling back to false.
        1 -> shouldWrappingPhrase = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shouldWrappingPhrase", "shouldWrappingPhrase", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The flag is not a constructor parameter, so it is applied afterwards. {"content":{...}}
    // gives false, while {"content":{...},"shouldWrappingPhrase":true} gives true.
    return ListItem.NoticeItem(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    ).apply {
      this.shouldWrappingPhrase = shouldWrappingPhrase ?: this.shouldWrappingPhrase
    }
  }

  override fun toJson(writer: JsonWriter, value: ListItem.NoticeItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    noticeAdapter.toJson(writer, value.content)
    writer.name("shouldWrappingPhrase")
    booleanAdapter.toJson(writer, value.shouldWrappingPhrase)
    writer.endObject()
  }

  /**
   * 41 = 21 for the prefix + 19 for the name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ListItem.NoticeItem").append(')') }
}
