/*
 * Reads and writes PonkatsuMissionAdView as a JSON object with snake_case keys. fromJson reads the
 * object once and stores each recognized value in a local. For target, advertiserName and adTitle
 * it also clears a bit in mask0. If all three were present, it calls the constructor directly.
 * Otherwise it calls the synthetic defaults constructor through reflection and passes the mask, so
 * Kotlin fills in the absent ones. toJson writes all six keys in the same order as options.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PonkatsuMissionAdViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PonkatsuMissionAdView>() {
    /**
     * The index of each name here is the selector that selectName returns in fromJson, so
     * reordering these strings would send values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location",
            "target", "campaign_status", "mission_status", "advertiser_name",
            "ad_title")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "location")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "campaignStatus")

    @Volatile
    private var constructorRef: Constructor<PonkatsuMissionAdView>? = null

    /**
     * The capacity 43 is the exact length: 21 characters for the prefix, 21 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PonkatsuMissionAdView").append(')') }

    override fun fromJson(reader: JsonReader): PonkatsuMissionAdView {
        var location: String? = null
        var target: String? = null
        var campaignStatus: String? = null
        var missionStatus: String? = null
        var advertiserName: String? = null
        var adTitle: String? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = nullableStringAdapter.fromJson(reader)
                1 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    // Bit 1 matches target's parameter position. Clearing it marks the value as
                    // having come from JSON, even when that value is an explicit null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // A JSON null here throws at once. An absent key is only caught after the loop, by
                // missingProperty.
                2 -> campaignStatus =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignStatus",
                        "campaign_status", reader)
                3 -> missionStatus =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("missionStatus",
                        "mission_status", reader)
                4 -> {
                    advertiserName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    adTitle = nullableStringAdapter.fromJson(reader)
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
        // 0xffffffcd is -1 with bits 1, 4 and 5 cleared (0x2 + 0x10 + 0x20 = 0x32). For example,
        // JSON that holds only target and the two status keys leaves mask0 at 0xfffffffd, so the
        // reflective branch runs and Kotlin supplies the defaults for advertiserName and adTitle.
        if (mask0 == 0xffffffcd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return PonkatsuMissionAdView(
                    location = location,
                    target = target,
                    campaignStatus = campaignStatus ?: throw Util.missingProperty("campaignStatus",
                            "campaign_status", reader),
                    missionStatus = missionStatus ?: throw Util.missingProperty("missionStatus",
                            "mission_status", reader),
                    advertiserName = advertiserName,
                    adTitle = adTitle
            )
        } else {
            // Invoke the synthetic defaults constructor reflectively.
            val localConstructor: Constructor<PonkatsuMissionAdView> = this.constructorRef
                    ?: PonkatsuMissionAdView::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the declared parameter order, then the mask and a null marker.
            // The required statuses are still checked before the call.
            return localConstructor.newInstance(
                    location,
                    target,
                    campaignStatus ?: throw Util.missingProperty("campaignStatus",
                            "campaign_status", reader),
                    missionStatus ?: throw Util.missingProperty("missionStatus",
                            "mission_status", reader),
                    advertiserName,
                    adTitle,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Nullable properties go through nullableStringAdapter. The two status properties are non-null
     * by type.
     */
    override fun toJson(writer: JsonWriter, `value`: PonkatsuMissionAdView?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        nullableStringAdapter.toJson(writer, `value`.location)
        writer.name("target")
        nullableStringAdapter.toJson(writer, `value`.target)
        writer.name("campaign_status")
        stringAdapter.toJson(writer, `value`.campaignStatus)
        writer.name("mission_status")
        stringAdapter.toJson(writer, `value`.missionStatus)
        writer.name("advertiser_name")
        nullableStringAdapter.toJson(writer, `value`.advertiserName)
        writer.name("ad_title")
        nullableStringAdapter.toJson(writer, `value`.adTitle)
        writer.endObject()
    }
}
