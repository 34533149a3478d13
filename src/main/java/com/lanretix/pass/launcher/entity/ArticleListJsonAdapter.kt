/*
 * Converts between JSON objects and ArticleList for Moshi. fromJson matches each key against
 * options and reads it with the adapter for that property. It also clears one bit of mask0 per key
 * found, so the mask records which properties were present. If all five were present, it calls the
 * constructor directly. Otherwise it uses a constructor fetched by reflection and cached in
 * constructorRef, and passes mask0 so that constructor fills in the absent properties. toJson
 * writes all five properties in a fixed order under the same keys.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleListJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleList>() {
  /**
   * selectName returns the position of a key in this list, so the order here fixes the when
   * branches 0 to 4; note that "widget" at index 4 fills the dashboard property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next_page_token", "followable",
      "feed", "items", "widget")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nextPageToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "followable")

  private val nullableFeedAdapter: JsonAdapter<Feed?> = moshi.adapter(Feed::class.java, emptySet(),
      "feed")

  private val nullableListOfListItemAdapter: JsonAdapter<List<ListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ListItem::class.java), emptySet(),
      "items")

  private val nullableDashboardAdapter: JsonAdapter<Dashboard?> = moshi.adapter(Dashboard::class.java,
      emptySet(), "dashboard")

  @Volatile
  private var constructorRef: Constructor<ArticleList>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ArticleList").append(')') }

  override fun fromJson(reader: JsonReader): ArticleList {
    var result: ArticleList? = null
    // Starts with every bit set, and bit i is cleared when key i is read. Example: JSON with only
    // next_page_token and items clears bits 0 and 3, giving 0xfffffff6, which takes the reflective
    // path.
    var mask0 = -1
    reader.beginObject()
    var nextPageToken: String? = null
    // Starts as false rather than null, so the reflective call still gets a Boolean when the key
    // is absent; bit 1 stays set in that case.
    var followable: Boolean? = false
    var feed: Feed? = null
    var items: List<ListItem>? = null
    var dashboard: Dashboard? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nextPageToken = stringAdapter.fromJson(reader)
          if (nextPageToken == null) {
            // An explicit JSON null for a non-null property fails here instead of being treated as
            // absent.
            throw Util.unexpectedNull("nextPageToken", "next_page_token", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          followable = booleanAdapter.fromJson(reader)
          if (followable == null) {
            throw Util.unexpectedNull("followable", "followable", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null is accepted for feed, items and dashboard and still clears the bit,
          // so the null replaces the default.
          feed = nullableFeedAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          items = nullableListOfListItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dashboard = nullableDashboardAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has exactly the low five bits cleared, which means every key was present.
    if (mask0 == 0xffffffe0.toInt()) {
      result = ArticleList(
          nextPageToken = nextPageToken as String,
          followable = followable!!,
          feed = feed,
          items = items,
          dashboard = dashboard
      )
    } else {
      // The lookup takes the five property types plus the Int mask and Moshi's
      // DefaultConstructorMarker; the marker argument is passed as null below.
      @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?:
          (ArticleList::class.java.getDeclaredConstructor(String::class.java, Boolean::class.java,
          Feed::class.java, List::class.java, Dashboard::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
      result = localConstructor.newInstance(
          nextPageToken,
          followable,
          feed,
          items,
          dashboard,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ArticleList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_page_token")
    stringAdapter.toJson(writer, value_.nextPageToken)
    writer.name("followable")
    booleanAdapter.toJson(writer, value_.followable)
    writer.name("feed")
    nullableFeedAdapter.toJson(writer, value_.feed)
    writer.name("items")
    nullableListOfListItemAdapter.toJson(writer, value_.items)
    // Dashboard is written under "widget", the same key fromJson reads it from.
    writer.name("widget")
    nullableDashboardAdapter.toJson(writer, value_.dashboard)
    writer.endObject()
  }
}
