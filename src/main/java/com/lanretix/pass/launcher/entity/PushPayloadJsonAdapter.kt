/*
 * Converts PushPayload to and from a JSON object with the keys campaign_id, type, device_id and
 * notification. Moshi picks this class for PushPayload by its name because of the
 * @JsonClass(generateAdapter = true) annotation. Strings go through one shared String adapter and
 * the nested object goes through the Notification adapter. Reading gathers fields in any order
 * into nullable locals and builds the payload only once the object is closed.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushPayload>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers 0 to 3 in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaign_id", "type",
            "device_id", "notification")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "campaignId")

    private val notificationAdapter: JsonAdapter<PushPayload.Notification> =
            moshi.adapter(PushPayload.Notification::class.java, emptySet(), "notification")

    /**
     * An explicit JSON null for any of the four fields throws at once through unexpectedNull,
     * while a repeated key simply overwrites the earlier value so the last one wins.
     */
    override fun fromJson(reader: JsonReader): PushPayload {
        var campaignId: String? = null
        var type: String? = null
        var deviceId: String? = null
        var notification: PushPayload.Notification? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    campaignId =
                            stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("campaignId",
                                            "campaign_id", reader)
                1 -> type =
                        stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> deviceId =
                        stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                3 -> notification =
                        notificationAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("notification",
                                        "notification", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes only the key; skipValue must follow to drop its whole
                    // value, whether object, array or scalar, so the loop resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // Absent keys are detected only after the object is fully read, so a payload without
        // device_id throws missingProperty here rather than inside the loop.
        reader.endObject()
        return PushPayload(
                campaignId = campaignId ?: throw Util.missingProperty("campaignId",
                        "campaign_id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id",
                        reader),
                notification = notification ?: throw Util.missingProperty("notification",
                        "notification", reader))
    }

    /**
     * Only the four constructor fields are written, always in this order; channelType, group and
     * notificationChannelId are left out, so a write followed by a read restores them only by
     * recomputation.
     */
    override fun toJson(writer: JsonWriter, value_: PushPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_id")
        stringAdapter.toJson(writer, value_.campaignId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("notification")
        notificationAdapter.toJson(writer, value_.notification)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of the built text: 21 characters for the prefix, 11
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PushPayload").append(')')
    }
}
