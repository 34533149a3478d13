/*
 * Reads and writes FeatureClick as a JSON object with location, placement and feature_id. No field
 * has a default, so fromJson needs no mask or reflective constructor. It gathers the three values,
 * then calls the constructor once the object ends. toJson writes the keys in the same order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class FeatureClickJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureClick>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
        "feature_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "location")

    /**
     * Shared by placement and featureId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "placement")

    /**
     * 34 is 21 for the prefix, 12 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FeatureClick").append(')') }

    override fun fromJson(reader: JsonReader): FeatureClick {
        var location: String? = null
        var placement: Int? = null
        var featureId: Int? = null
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
                    // Errors name both the Kotlin property featureId and the JSON key feature_id.
                    featureId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureId",
                            "feature_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped together with its whole value, nested or not, so
                    // extra fields never fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required key missing from the object fails here as a missing property, checked in
        // declaration order.
        return FeatureClick(
            location = location?: throw Util.missingProperty("location", "location", reader),
            placement = placement?: throw Util.missingProperty("placement", "placement", reader),
            featureId = featureId?: throw Util.missingProperty("featureId", "feature_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeatureClick?) {
        // Null is rejected; callers that want null support wrap the adapter with nullSafe.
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
}
