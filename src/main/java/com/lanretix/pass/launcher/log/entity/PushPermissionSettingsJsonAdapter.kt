/*
 * Reads and writes PushPermissionSettings as a JSON object with nine snake_case keys. fromJson
 * fills nullable locals while scanning and skips unknown keys, then passes the locals to the
 * constructor. The three required values throw if they are missing, while the six optional ones
 * stay null when absent. No constructor defaults are involved, so no mask or reflection is needed.
 * toJson writes all nine keys in the order of options.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushPermissionSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushPermissionSettings>() {

    /**
     * The order sets the indexes 0 to 8 used by fromJson; reordering here without changing the
     * branches would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaign_id", "type", "is_push_settings", "is_morning", "is_noon", "is_evening", "is_night", "is_adhoc", "app_standby_bucket")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "campaignId")

    /**
     * Boolean::class.java is the primitive boolean type, so this adapter rejects JSON null, which
     * the isPushSettings branch reports as unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(), "isPushSettings")

    /**
     * javaObjectType gives java.lang.Boolean, whose adapter accepts JSON null; it serves the five
     * optional flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "isMorning")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appStandbyBucket")

    override fun fromJson(reader: JsonReader): PushPermissionSettings {
        var campaignId: String? = null
        var type: String? = null
        var isPushSettings: Boolean? = null
        var isMorning: Boolean? = null
        var isNoon: Boolean? = null
        var isEvening: Boolean? = null
        var isNight: Boolean? = null
        var isAdhoc: Boolean? = null
        var appStandbyBucket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> campaignId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("campaignId", "campaign_id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> isPushSettings = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPushSettings", "is_push_settings", reader)
                // No null check here: an explicit null and a missing key both leave the field
                // null, so the result cannot tell them apart.
                3 -> isMorning = nullableBooleanAdapter.fromJson(reader)
                4 -> isNoon = nullableBooleanAdapter.fromJson(reader)
                5 -> isEvening = nullableBooleanAdapter.fromJson(reader)
                6 -> isNight = nullableBooleanAdapter.fromJson(reader)
                7 -> isAdhoc = nullableBooleanAdapter.fromJson(reader)
                // appStandbyBucket uses the separate nullable string adapter, so a null is kept
                // rather than rejected as in the campaignId branch.
                8 -> appStandbyBucket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in argument order, so when campaignId and type are both missing, the
        // error names campaignId.
        return PushPermissionSettings(
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaign_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            isPushSettings = isPushSettings ?: throw Util.missingProperty("isPushSettings", "is_push_settings", reader),
            isMorning = isMorning,
            isNoon = isNoon,
            isEvening = isEvening,
            isNight = isNight,
            isAdhoc = isAdhoc,
            appStandbyBucket = appStandbyBucket
        )
    }

    /**
     * Throws instead of writing JSON null for the whole object; wrap the adapter with nullSafe to
     * allow a null value.
     */
    override fun toJson(writer: JsonWriter, value_: PushPermissionSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_id")
        stringAdapter.toJson(writer, value_.campaignId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("is_push_settings")
        booleanAdapter.toJson(writer, value_.isPushSettings)
        writer.name("is_morning")
        nullableBooleanAdapter.toJson(writer, value_.isMorning)
        writer.name("is_noon")
        nullableBooleanAdapter.toJson(writer, value_.isNoon)
        writer.name("is_evening")
        nullableBooleanAdapter.toJson(writer, value_.isEvening)
        writer.name("is_night")
        nullableBooleanAdapter.toJson(writer, value_.isNight)
        writer.name("is_adhoc")
        nullableBooleanAdapter.toJson(writer, value_.isAdhoc)
        writer.name("app_standby_bucket")
        nullableStringAdapter.toJson(writer, value_.appStandbyBucket)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PushPermissionSettings"})"
}
