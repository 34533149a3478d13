/*
 * Reads and writes ListItem.ArticleListItem as a JSON object with the keys content,
 * shouldWrappingPhrase and videoSessionId. fromJson gathers each key into a nullable local, builds
 * the item from content, and then copies the two body properties over their defaults. toJson
 * writes all three keys every time, and the nested Article is handled by an adapter taken from
 * Moshi.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListItem_ArticleListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.ArticleListItem>() {
  /**
   * The order here fixes the indices that selectName returns: 0 for content, 1 for
   * shouldWrappingPhrase and 2 for videoSessionId. Any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "shouldWrappingPhrase",
      "videoSessionId")

  private val articleAdapter: JsonAdapter<Article> = moshi.adapter(Article::class.java, emptySet(),
      "content")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "shouldWrappingPhrase")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "videoSessionId")

  override fun fromJson(reader: JsonReader): ListItem.ArticleListItem {
    var content: Article? = null
    var shouldWrappingPhrase: Boolean? = null
    var videoSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws, so a null is never treated as an absent
        // key.
        0 -> content = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        1 -> shouldWrappingPhrase = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shouldWrappingPhrase", "shouldWrappingPhrase", reader)
        2 -> videoSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "videoSessionId", "videoSessionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing content key throws. The other two keys are optional because they are not
    // constructor parameters.
    return ListItem.ArticleListItem(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    ).apply {
      // Absent keys keep the class defaults, so {"content":{...}} yields shouldWrappingPhrase
      // false and videoSessionId "".
      this.shouldWrappingPhrase = shouldWrappingPhrase ?: this.shouldWrappingPhrase
      this.videoSessionId = videoSessionId ?: this.videoSessionId
    }
  }

  override fun toJson(writer: JsonWriter, value: ListItem.ArticleListItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    articleAdapter.toJson(writer, value.content)
    writer.name("shouldWrappingPhrase")
    booleanAdapter.toJson(writer, value.shouldWrappingPhrase)
    writer.name("videoSessionId")
    stringAdapter.toJson(writer, value.videoSessionId)
    writer.endObject()
  }

  /**
   * 46 is the exact length of the result: 21 for the prefix, 24 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ListItem.ArticleListItem").append(')') }
}
