/*
 * Reads and writes DashboardImpression as a JSON object with location, placement and
 * service_condition. fromJson gathers each key into a local. If service_condition appeared, it
 * calls the plain constructor. Otherwise a cached reflective constructor receives a mask, so the
 * declared null default applies. toJson writes the three keys in order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class DashboardImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardImpression>() {
    /**
     * The index order here gives the branch numbers 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
        "service_condition")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "placement")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "serviceCondition")

    /**
     * Set on the first read without service_condition, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<DashboardImpression>? = null

    /**
     * 41 is 21 for the prefix, 19 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DashboardImpression").append(')') }

    override fun fromJson(reader: JsonReader): DashboardImpression {
        var location: String? = null
        var placement: Int? = null
        var serviceCondition: String? = null
        // Bit 2 tracks serviceCondition; it starts set, meaning not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Explicit nulls for required keys fail immediately, absent keys fail after
                    // endObject, and duplicate keys keep the last value.
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                            "location", reader)
                }
                1 -> {
                    placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement",
                            "placement", reader)
                }
                2 -> {
                    // A JSON null still clears the bit, which here yields the same null as the
                    // default would.
                    serviceCondition = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with bit 2 (value 4) cleared.
        if (mask0 == 0xfffffffb.toInt()) {
            return DashboardImpression(
                location = location?: throw Util.missingProperty("location", "location", reader),
                placement = placement?: throw Util.missingProperty("placement", "placement",
                reader),
                serviceCondition = serviceCondition
            )
        } else {
            // The parameters are the three fields, the Int mask and Kotlin's defaults marker,
            // which receives null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            DashboardImpression::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                placement ?: throw Util.missingProperty("placement", "placement", reader),
                serviceCondition,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; callers that need nulls wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: DashboardImpression?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        intAdapter.toJson(writer, value.placement)
        writer.name("service_condition")
        nullableStringAdapter.toJson(writer, value.serviceCondition)
        writer.endObject()
    }
}
