/*
 * Reads and writes PushOpen as a JSON object with the keys campaign_id and type, both required
 * non-null strings. fromJson keeps each value in a local while scanning and skips unknown keys. It
 * builds the object only after endObject, so a missing key is reported at that point.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushOpenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushOpen>() {

    /**
     * Index 0 is campaign_id and index 1 is type, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaign_id", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "campaignId")

    override fun fromJson(reader: JsonReader): PushOpen {
        var campaignId: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull; an absent key is caught
                // later by missingProperty.
                0 -> campaignId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("campaignId", "campaign_id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushOpen(
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaign_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need null output wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PushOpen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_id")
        stringAdapter.toJson(writer, value_.campaignId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PushOpen"})"
}
