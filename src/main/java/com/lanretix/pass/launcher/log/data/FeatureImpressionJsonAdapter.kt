/*
 * Reads and writes a FeatureImpression as a JSON object with the keys location, placement and
 * feature_id. fromJson matches the names against a prebuilt options table, skips any keys it does
 * not recognise, and refuses both null values and absent keys. toJson emits the three fields in
 * one fixed order through the shared String and Int adapters.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

/**
 * [JsonAdapter] for [FeatureImpression].
 */
@Suppress("unused")
class FeatureImpressionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeatureImpression>() {
  /**
   * The positions in this table are the indices that selectName returns in fromJson, so reordering
   * the table means changing the when branches too.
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

  override fun toString(): String = "GeneratedJsonAdapter(FeatureImpression)"

  override fun fromJson(reader: JsonReader): FeatureImpression {
    var location: String? = null
    var placement: Int? = null
    var featureId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"feature_id":3,"placement":1,"location":"top"} selects indices 2, 1 and 0 in
      // turn, and the object is still built as location "top", placement 1, featureId 3, because
      // the order of the keys does not matter.
      when (reader.selectName(options)) {
        0 -> location = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull(
            "location",
            "location",
            reader,
          )
        // A present key holding null fails here. An absent key fails later, in the constructor
        // call.
        1 -> placement = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull(
            "placement",
            "placement",
            reader
          )
        2 -> featureId = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("featureId", "feature_id", reader)
        -1 -> {
          // Skipping only the name would leave the value unread and break the next selectName
          // call.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each local is still null only if its key never appeared, and in that case missingProperty
    // throws with both the Kotlin property name and the JSON key name.
    return FeatureImpression(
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

  override fun toJson(writer: JsonWriter, impression: FeatureImpression?) {
    // A null value throws instead of producing JSON null. Wrapping the adapter with nullSafe()
    // handles null before this point.
    if (impression == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, impression.location)
    writer.name("placement")
    intAdapter.toJson(writer, impression.placement)
    writer.name("feature_id")
    intAdapter.toJson(writer, impression.featureId)
    writer.endObject()
  }
}
