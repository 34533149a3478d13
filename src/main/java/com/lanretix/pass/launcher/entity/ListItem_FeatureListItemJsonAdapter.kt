/*
 * Reads and writes ListItem.FeatureListItem as a JSON object with a single content key. The nested
 * value goes to the Feature adapter supplied by Moshi, and other keys are skipped on read.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListItem_FeatureListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.FeatureListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val featureAdapter: JsonAdapter<Feature> = moshi.adapter(Feature::class.java, emptySet(),
      "content")

  override fun fromJson(reader: JsonReader): ListItem.FeatureListItem {
    var content: Feature? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // content may be neither JSON null (unexpectedNull here) nor absent (missingProperty
        // below), so every item read has a Feature.
        0 -> content = featureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ListItem.FeatureListItem(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ListItem.FeatureListItem?) {
    // A null value throws, and callers that need nulls must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    featureAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * 46 = 21 for the prefix + 24 for the name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ListItem.FeatureListItem").append(')') }
}
