/*
 * Converts Area to and from JSON for Moshi. fromJson reads the three known keys in any order into
 * nullable locals, then builds the Area once the object is closed. toJson writes the keys back in
 * a fixed order. Both directions share one string adapter and one double adapter, taken from the
 * Moshi instance at construction.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

/**
 * Generated JSON adapter for Area
 */
class AreaJsonAdapter(moshi: Moshi) : JsonAdapter<Area>() {

    /**
     * The index of each name here is what selectName returns, so the cases 0, 1 and 2 in fromJson
     * must stay in step with this list.
     */
    private val options = JsonReader.Options.of("name", "latitude", "longitude")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): Area {
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key throws at once. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                2 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Unknown keys come back as -1 and are skipped along with their values, so
                    // extra fields don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, which throws a missing-property error
        // here, after the whole object has been consumed.
        return Area(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Area?) {
        // A null Area is rejected rather than written as JSON null.
        Objects.requireNonNull<Area>(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }.apply {
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, name)
            writer.name("latitude")
            doubleAdapter.toJson(writer, latitude)
            writer.name("longitude")
            doubleAdapter.toJson(writer, longitude)
            writer.endObject()
        }
    }

    /**
     * The builder starts sized for the result, GeneratedJsonAdapter(Area), which is 26 characters.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Area").append(')')
    }
}
