/*
 * Converts PushOpen values to and from JSON objects with two required string keys, campaign_id and
 * type. fromJson matches each key through the options table, reads its value with the single
 * string adapter, and skips any unknown key with its value. Missing keys are reported only after
 * the object ends. toJson always writes campaign_id before type.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushOpenJsonAdapter(moshi: Moshi) : JsonAdapter<PushOpen>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaign_id",
        "type",
    )
    /**
     * One adapter serves both fields, since both are non-null strings; the "campaignId" argument
     * only labels this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "campaignId")

    override fun fromJson(reader: JsonReader): PushOpen {
        var campaignId: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId", "campaign_id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // campaignId is checked first, so an object with neither key reports campaignId, and
        // {"type":"a"} also fails on campaignId.
        return PushOpen(
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaign_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PushOpen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_id")
        stringAdapter.toJson(writer, value.campaignId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(PushOpen)": 21 plus 8 plus 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PushOpen").append(')')
    }
}
