/*
 * Converts RecommendFlexibleUpdateClick to and from a JSON object with the keys location, target
 * and is_wifi. fromJson reads the keys in any order into nullable locals. All three keys are
 * required, so a JSON null or a missing key throws. toJson writes the three keys in a fixed order.
 * One string adapter serves both location and target.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecommendFlexibleUpdateClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendFlexibleUpdateClick>() {

    /**
     * selectName gives 0, 1 or 2 by position in this list; the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "target", "is_wifi")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "location")

    /**
     * Looked up by the primitive int class because isWifi is a non-null Int holding 1 or 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "isWifi")

    override fun toString(): String = "GeneratedJsonAdapter(${"RecommendFlexibleUpdateClick"})"

    override fun fromJson(reader: JsonReader): RecommendFlexibleUpdateClick {
        // A local still null after the loop means its key never appeared.
        var location: String? = null
        var target: String? = null
        var isWifi: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> target = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                // A JSON null for is_wifi throws instead of defaulting to 0.
                2 -> isWifi = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isWifi", "is_wifi", reader)
                -1 -> {
                    // Unknown keys return -1 and are skipped, both name and value, so extra fields
                    // in the input do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key throws; location is checked first, then target, then isWifi.
        return RecommendFlexibleUpdateClick(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            isWifi = isWifi ?: throw Util.missingProperty("isWifi", "is_wifi", reader)
        )
    }

    override fun toJson(writer: JsonWriter, click: RecommendFlexibleUpdateClick?) {
        // Null input throws; nullSafe() must wrap the adapter to allow null.
        if (click == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, click.location)
        writer.name("target")
        stringAdapter.toJson(writer, click.target)
        writer.name("is_wifi")
        intAdapter.toJson(writer, click.isWifi)
        writer.endObject()
    }
}
