/*
 * Converts PonkatsuMission to and from JSON one field at a time with Moshi, matching the
 * snake_case keys through a prebuilt options table. fromJson gathers each field into a nullable
 * local as keys arrive in any order and skips unknown keys. It builds the entity only after the
 * object ends, and throws when a required field is absent or explicitly null. toJson writes all
 * six keys in a fixed order, using the Int, nullable String and Mission list adapters fetched once
 * from Moshi at construction.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PonkatsuMissionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PonkatsuMission>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaign_id", "campaign_status", "app_launch_count", "campaign_begin_at",
        "campaign_end_at", "missions"
    )

    /**
     * This adapter is shared by campaign_id and app_launch_count. The name argument only labels
     * the property in Moshi's error reports.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "campaignId")

    /**
     * This adapter is shared by the three optional string fields, and JSON null yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "campaignStatusStr")

    private val listOfMissionAdapter: JsonAdapter<List<Mission>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Mission::class.java),
            emptySet(),
            "missions"
        )

    override fun fromJson(reader: JsonReader): PonkatsuMission {
        // Every local starts as null, so after the loop a null means the key never appeared.
        // Required fields are checked only when the entity is built.
        var campaignId: Int? = null
        var campaignStatusStr: String? = null
        var appLaunchCount: Int? = null
        var campaignBeginAtStr: String? = null
        var campaignEndAtStr: String? = null
        var missions: List<Mission>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, which
                // is a different error from a missing key.
                0 -> campaignId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "campaignId", "campaign_id", reader
                    )
                1 -> campaignStatusStr = nullableStringAdapter.fromJson(reader)
                2 -> appLaunchCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "appLaunchCount", "app_launch_count", reader
                    )
                3 -> campaignBeginAtStr = nullableStringAdapter.fromJson(reader)
                4 -> campaignEndAtStr = nullableStringAdapter.fromJson(reader)
                5 -> missions = listOfMissionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "missions", "missions", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed here. skipName drops the key, and skipValue drops its
                    // whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // This must run before the entity is built so that the caller's reader sits past this
        // object.
        reader.endObject()
        // A repeated key overwrites its earlier value, so the last occurrence wins. A missing
        // campaign_id, app_launch_count or missions throws missingProperty, while absent optional
        // strings stay null.
        return PonkatsuMission(
            campaignId = campaignId ?: throw Util.missingProperty(
                "campaignId", "campaign_id", reader
            ),
            campaignStatusStr = campaignStatusStr,
            appLaunchCount = appLaunchCount ?: throw Util.missingProperty(
                "appLaunchCount", "app_launch_count", reader
            ),
            campaignBeginAtStr = campaignBeginAtStr,
            campaignEndAtStr = campaignEndAtStr,
            missions = missions ?: throw Util.missingProperty(
                "missions", "missions", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, entity: PonkatsuMission?) {
        if (entity == null) {
            // A null entity is rejected outright, so callers who need null output must wrap this
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign_id")
        intAdapter.toJson(writer, entity.campaignId)
        writer.name("campaign_status")
        nullableStringAdapter.toJson(writer, entity.campaignStatusStr)
        writer.name("app_launch_count")
        intAdapter.toJson(writer, entity.appLaunchCount)
        writer.name("campaign_begin_at")
        nullableStringAdapter.toJson(writer, entity.campaignBeginAtStr)
        writer.name("campaign_end_at")
        nullableStringAdapter.toJson(writer, entity.campaignEndAtStr)
        writer.name("missions")
        listOfMissionAdapter.toJson(writer, entity.missions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PonkatsuMission)"
    }
}
