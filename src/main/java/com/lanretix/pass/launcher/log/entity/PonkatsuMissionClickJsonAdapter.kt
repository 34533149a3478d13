/*
 * Converts PonkatsuMissionClick to and from a JSON object whose keys match its @Json names.
 * fromJson collects the values into locals and clears mask0 bits for target and isAuId, the two
 * parameters that have defaults. When both were present it calls the constructor directly;
 * otherwise it reflectively calls the synthetic defaults constructor with the mask. location,
 * campaign_status and mission_status are required and non-null, so a JSON null or a missing key
 * for any of them throws.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PonkatsuMissionClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PonkatsuMissionClick>() {
    /**
     * Positions 0 to 4 here are the cases in fromJson's when. is_auid is index 4, which is also
     * isAuId's constructor position and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location",
            "target", "campaign_status", "mission_status", "is_auid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "target")

    /**
     * Set by the first fromJson call that lacks target or isAuId, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<PonkatsuMissionClick>? = null

    /**
     * 42 = 21 prefix characters + 20 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PonkatsuMissionClick").append(')') }

    override fun fromJson(reader: JsonReader): PonkatsuMissionClick {
        var location: String? = null
        var target: String? = null
        var campaignStatus: String? = null
        var missionStatus: String? = null
        var isAuId: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike in the AdView adapter, location is non-null here, so a JSON null fails at
                // this point.
                0 -> location =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                            "location", reader)
                1 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> campaignStatus =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignStatus",
                            "campaign_status", reader)
                3 -> missionStatus =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("missionStatus",
                            "mission_status", reader)
                4 -> {
                    isAuId = nullableStringAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4 (0x10), which is isAuId's parameter index.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects, so the next
                    // hasNext sees the following key. Unknown keys leave mask0 unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffed is -1 with 0x2 and 0x10 cleared. A body that has is_auid but no target leaves
        // mask0 at 0xffffffef, so the else branch runs and target takes its default of null.
        if (mask0 == 0xffffffed.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return PonkatsuMissionClick(
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    target = target,
                    campaignStatus = campaignStatus ?: throw Util.missingProperty("campaignStatus",
                            "campaign_status", reader),
                    missionStatus = missionStatus ?: throw Util.missingProperty("missionStatus",
                            "mission_status", reader),
                    isAuId = isAuId
            )
        } else {
            // Invoke the synthetic defaults constructor reflectively.
            val localConstructor: Constructor<PonkatsuMissionClick> = this.constructorRef
                    ?: PonkatsuMissionClick::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the five values in declared order, then mask0, whose set bits select
            // defaults, then null for the marker parameter.
            return localConstructor.newInstance(
                    location ?: throw Util.missingProperty("location", "location", reader),
                    target,
                    campaignStatus ?: throw Util.missingProperty("campaignStatus",
                            "campaign_status", reader),
                    missionStatus ?: throw Util.missingProperty("missionStatus",
                            "mission_status", reader),
                    isAuId,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Each property is written after its name, in the same order as options. A null object throws
     * instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, `value`: PonkatsuMissionClick?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, `value`.location)
        writer.name("target")
        nullableStringAdapter.toJson(writer, `value`.target)
        writer.name("campaign_status")
        stringAdapter.toJson(writer, `value`.campaignStatus)
        writer.name("mission_status")
        stringAdapter.toJson(writer, `value`.missionStatus)
        writer.name("is_auid")
        nullableStringAdapter.toJson(writer, `value`.isAuId)
        writer.endObject()
    }
}
