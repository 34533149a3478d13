/*
 * Converts between JSON objects and ArticleSearchResult for Moshi. The articles key is required.
 * next_page_token is optional and tracked by bit 1 of mask0. If the token was read, fromJson calls
 * the constructor directly. Otherwise it passes the untouched mask to a defaults constructor,
 * cached in constructorRef, so the class supplies its default token.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleSearchResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articles", "next_page_token")

  private val listOfArticleAdapter: JsonAdapter<List<Article>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(),
      "articles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nextPageToken")

  @Volatile
  private var constructorRef: Constructor<ArticleSearchResult>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ArticleSearchResult").append(')') }

  override fun fromJson(reader: JsonReader): ArticleSearchResult {
    var result: ArticleSearchResult? = null
    // Only bit 1 is ever cleared, because articles has no default and is checked separately
    // instead of through the mask.
    var mask0 = -1
    reader.beginObject()
    var articles: List<Article>? = null
    var nextPageToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          articles = listOfArticleAdapter.fromJson(reader)
          if (articles == null) {
            // An explicit null for articles fails immediately, while a missing articles key fails
            // later through missingProperty.
            throw Util.unexpectedNull("articles", "articles", reader)
          }
        }
        1 -> {
          nextPageToken = stringAdapter.fromJson(reader)
          if (nextPageToken == null) {
            throw Util.unexpectedNull("nextPageToken", "next_page_token", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means bit 1 was cleared. Example: {"articles":[]} leaves mask0 at -1, so the
    // reflective path runs and the token takes its default.
    if (mask0 == 0xfffffffd.toInt()) {
      result = ArticleSearchResult(
          articles = articles ?: throw Util.missingProperty("articles", "articles", reader),
          nextPageToken = nextPageToken as String
      )
    } else {
      // The constructor signature is List, String, the Int mask and DefaultConstructorMarker; it
      // is looked up once and then reused.
      @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?:
          (ArticleSearchResult::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
      result = localConstructor.newInstance(
          articles ?: throw Util.missingProperty("articles", "articles", reader),
          nextPageToken,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ArticleSearchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articles")
    listOfArticleAdapter.toJson(writer, value_.articles)
    writer.name("next_page_token")
    stringAdapter.toJson(writer, value_.nextPageToken)
    writer.endObject()
  }
}
