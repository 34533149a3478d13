/*
 * Converts a FeatureClick to and from a JSON object with the keys location, placement and
 * feature_id, using Moshi's String and Int adapters for the values. fromJson keeps each value in a
 * nullable local and builds the object only after the whole object has been read. toJson writes
 * the same three keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

/**
 * [JsonAdapter] for [FeatureClick].
 */
@Suppress("unused")
class FeatureClickJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeatureClick>() {
  /**
   * The index of each name here must match the branches in fromJson: 0 is location, 1 is placement
   * and 2 is feature_id.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("location", "placement", "feature_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "location",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(),
    "placement",
  )

  override fun toString(): String = "GeneratedJsonAdapter(FeatureClick)"

  override fun fromJson(reader: JsonReader): FeatureClick {
    var location: String? = null
    var placement: Int? = null
    var featureId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index, or -1 for any other key; for
      // {"location":"home","placement":2,"feature_id":7,"x":1} the branches run 0, 1, 2, then -1,
      // which gives location "home", placement 2 and featureId 7. If a key repeats, the later
      // value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws here at once. A key that is absent is only
        // caught after the loop.
        0 -> location = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull(
            "location",
            "location",
            reader,
          )
        1 -> placement = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("placement", "placement", reader)
        2 -> featureId = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("featureId", "feature_id", reader)
        -1 -> {
          // Both the unknown name and its whole value must be consumed, so that the reader stops
          // at the next name or at the end of the object.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the three keys that never appeared throws a missing-property error naming the JSON
    // key, for example feature_id.
    return FeatureClick(
      location = location ?: throw Util.missingProperty(
        "location", "location", reader
      ),
      placement = placement ?: throw Util.missingProperty(
        "placement", "placement", reader
      ),
      featureId = featureId ?: throw Util.missingProperty(
        "featureId", "feature_id", reader
      )
    )
  }

  override fun toJson(writer: JsonWriter, click: FeatureClick?) {
    // A null value is rejected rather than written as JSON null. Callers that need null must wrap
    // the adapter with nullSafe().
    if (click == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, click.location)
    writer.name("placement")
    intAdapter.toJson(writer, click.placement)
    writer.name("feature_id")
    intAdapter.toJson(writer, click.featureId)
    writer.endObject()
  }
}
