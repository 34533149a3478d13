/*
 * Converts PonkatsuMissionView to and from a JSON object with five snake_case keys. While reading,
 * fromJson stores each value in a local and clears one bit of an int mask for each defaulted field
 * it meets. After the object closes, fromJson picks either the plain constructor or a reflected
 * defaults constructor. The two required strings fail on an explicit null while reading, and on a
 * missing key while building.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PonkatsuMissionViewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PonkatsuMissionView>() {

    @Volatile
    private var constructorRef: Constructor<PonkatsuMissionView>? = null

    /**
     * Position in this list is the index selectName returns, so it must stay in step with the
     * branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "target", "campaign_status", "mission_status", "is_auid")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "location")

    /**
     * Non-null adapter for campaign_status and mission_status; a JSON null read through it is
     * turned into an unexpectedNull error by the callers below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "campaignStatus")

    override fun fromJson(reader: JsonReader): PonkatsuMissionView {
        var location: String? = null
        var target: String? = null
        var campaignStatus: String? = null
        var missionStatus: String? = null
        var isAuId: String? = null
        // One bit per parameter with a default value; cleared once that value has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = nullableStringAdapter.fromJson(reader)
                1 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, the position of target; for example -1 becomes 0xfffffffd, so
                    // a present target, even an explicit null, replaces the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> campaignStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("campaignStatus", "campaign_status", reader)
                3 -> missionStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("missionStatus", "mission_status", reader)
                4 -> {
                    isAuId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffed is -1 with bits 1 and 4 cleared. If only target appeared, the mask is
        // 0xfffffffd, which differs, so the reflective path runs with bit 4 still set and isAuId
        // takes its default.
        if (mask0 == 0xffffffed.toInt()) {
            // Every defaulted parameter was present, so the primary constructor is enough.
            return PonkatsuMissionView(
                location = location,
                target = target,
                campaignStatus = campaignStatus ?: throw Util.missingProperty("campaignStatus", "campaign_status", reader),
                missionStatus = missionStatus ?: throw Util.missingProperty("missionStatus", "mission_status", reader),
                isAuId = isAuId
            )
        } else {
            // Some defaulted parameters were absent: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<PonkatsuMissionView> = this.constructorRef
                ?: PonkatsuMissionView::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the defaults constructor layout: the five values, then the mask
            // whose set bits select defaults, then null for the marker parameter.
            return localConstructor.newInstance(
                location,
                target,
                campaignStatus ?: throw Util.missingProperty("campaignStatus", "campaign_status", reader),
                missionStatus ?: throw Util.missingProperty("missionStatus", "mission_status", reader),
                isAuId,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes all five keys in the same order as options, handing null values to the
     * nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PonkatsuMissionView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("campaign_status")
        stringAdapter.toJson(writer, value_.campaignStatus)
        writer.name("mission_status")
        stringAdapter.toJson(writer, value_.missionStatus)
        writer.name("is_auid")
        nullableStringAdapter.toJson(writer, value_.isAuId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PonkatsuMissionView"})"
}
