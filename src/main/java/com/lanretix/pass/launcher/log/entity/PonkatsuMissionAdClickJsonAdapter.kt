/*
 * Converts PonkatsuMissionAdClick to and from a JSON object, treating location, campaign_status
 * and mission_status as required and target, advertiser_name and ad_title as optional with
 * defaults. While reading, fromJson records in a bit mask which optional keys were present. When
 * all three were seen it calls the primary constructor directly. Otherwise it calls, through
 * reflection, a constructor that also takes the mask, so the properties whose keys were missing
 * get their declared defaults. That constructor is looked up once and cached for later calls.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Log item designation of mission ad click JSON object */
class PonkatsuMissionAdClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PonkatsuMissionAdClick>() {

    /**
     * The branch indexes in fromJson follow this order, and the mask bits cleared for indexes 1, 4
     * and 5 match the constructor parameter positions of target, advertiserName and adTitle.
     */
    private val options = JsonReader.Options.of(
        "location", "target", "campaign_status", "mission_status", "advertiser_name", "ad_title"
    )

    /**
     * All three required string fields go through this adapter, and fromJson throws when it yields
     * null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "target")

    @Volatile
    private var constructorRef: Constructor<PonkatsuMissionAdClick>? = null

    override fun fromJson(reader: JsonReader): PonkatsuMissionAdClick {
        reader.beginObject()

        var location: String? = null
        var target: String? = null
        var campaignStatus: String? = null
        var missionStatus: String? = null
        var advertiserName: String? = null
        var adTitle: String? = null
        // Starts with every bit set, meaning "use the default" for every parameter. A set bit is
        // cleared whenever its optional key is read.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                1 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (target). A JSON null still counts as present, so target
                    // becomes null rather than its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    campaignStatus = stringAdapter.fromJson(reader)
                    if (campaignStatus == null) {
                        throw Util.unexpectedNull(
                            "campaignStatus",
                            "campaign_status",
                            reader
                        )
                    }
                }
                3 -> {
                    missionStatus = stringAdapter.fromJson(reader)
                    if (missionStatus == null) {
                        throw Util.unexpectedNull(
                            "missionStatus",
                            "mission_status",
                            reader
                        )
                    }
                }
                4 -> {
                    advertiserName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4, the position of advertiserName.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    adTitle = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5, the position of adTitle.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Equals -1 with bits 1, 4 and 5 cleared, so it matches only when all three optional keys
        // appeared. For example, with only target present, mask0 is 0xfffffffd and the reflection
        // path is used.
        if (mask0 == 0xffffffcd.toInt()) {
            // All parameters with reflection default values are present
            return PonkatsuMissionAdClick(
                location = location ?: throw Util.missingProperty(
                    "location",
                    "location",
                    reader
                ),
                target = target,
                campaignStatus = campaignStatus ?: throw Util.missingProperty(
                    "campaignStatus",
                    "campaign_status",
                    reader
                ),
                missionStatus = missionStatus ?: throw Util.missingProperty(
                    "missionStatus",
                    "mission_status",
                    reader
                ),
                advertiserName = advertiserName,
                adTitle = adTitle
            )
        }

        // Reflection with default parameters, resolve the constructor
        var localConstructor: Constructor<PonkatsuMissionAdClick>? = constructorRef
        if (localConstructor == null) {
            // The parameter list is six Strings for the properties, then the int mask and the
            // marker, in that order. It must change whenever the class's properties change.
            localConstructor = PonkatsuMissionAdClick::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // Allocate a buffer for the call arguments.
        val arguments = arrayOfNulls<Any>(8)
        // Positional arguments
        arguments[0] = location ?: throw Util.missingProperty("location", "location", reader)
        // Optional values are passed even when their key was absent. The still-set mask bit tells
        // the constructor to ignore the argument and use the default instead.
        arguments[1] = target
        arguments[2] = campaignStatus ?: throw Util.missingProperty(
            "campaignStatus",
            "campaign_status",
            reader
        )
        arguments[3] = missionStatus ?: throw Util.missingProperty(
            "missionStatus",
            "mission_status",
            reader
        )
        arguments[4] = advertiserName
        arguments[5] = adTitle
        // Mask indicating said parameters
        arguments[6] = mask0
        // The final marker slot is passed as null, and the mask in slot 6 chooses which defaults
        // apply.
        arguments[7] = null // Default constructor marker, always null
        // Errors thrown inside the constructor come back wrapped in InvocationTargetException, as
        // with any reflective newInstance call.
        return localConstructor.newInstance(*arguments)
    }

    /**
     * Defaults play no part here: all six keys are written in a fixed order, and null optional
     * fields are handed to nullableStringAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: PonkatsuMissionAdClick?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("campaign_status")
        stringAdapter.toJson(writer, value_.campaignStatus)
        writer.name("mission_status")
        stringAdapter.toJson(writer, value_.missionStatus)
        writer.name("advertiser_name")
        nullableStringAdapter.toJson(writer, value_.advertiserName)
        writer.name("ad_title")
        nullableStringAdapter.toJson(writer, value_.adTitle)
        writer.endObject()
    }

    /**
     * The capacity of 44 equals the length of "GeneratedJsonAdapter(PonkatsuMissionAdClick)".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PonkatsuMissionAdClick").append(')')
    }
}
