/*
 * Converts FeatureImpression to and from a JSON object with the keys location, placement and
 * feature_id. fromJson reads the object once and keeps the last value seen for each key. It builds
 * the result only after endObject, so a missing key fails at the end while an explicit null fails
 * at once. toJson writes all three keys in a fixed order through the same two delegate adapters.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureImpression>() {
    /**
     * selectName returns the index of a key in this table, so the 0, 1 and 2 branches below must
     * keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement", "feature_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")
    /**
     * Serves both placement and feature_id, since both are Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "placement")

    override fun fromJson(reader: JsonReader): FeatureImpression {
        reader.beginObject()
        var location: String? = null
        var placement: Int? = null
        var featureId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails the read here, instead of later as a missing property.
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location", "location", reader
                )
                1 -> placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "placement", "placement", reader
                )
                2 -> featureId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "featureId", "feature_id", reader
                )
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // must both be skipped. Unknown keys are therefore ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureImpression(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
                featureId = featureId ?: throw Util.missingProperty("featureId", "feature_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureImpression?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        intAdapter.toJson(writer, value.placement)
        writer.name("feature_id")
        intAdapter.toJson(writer, value.featureId)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 prefix characters, 17 for FeatureImpression and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FeatureImpression").append(')')
    }
}
