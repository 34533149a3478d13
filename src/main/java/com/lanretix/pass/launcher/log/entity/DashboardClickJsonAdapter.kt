/*
 * Converts DashboardClick objects to and from JSON with the keys location, placement, target and
 * service_condition. fromJson reads each key into a local. If service_condition appeared, it then
 * calls the plain constructor. Otherwise it calls a cached reflective constructor and passes a bit
 * mask, so the class's own default fills that field. toJson writes all four keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class DashboardClickJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardClick>() {
    /**
     * selectName returns a key's index in this list, so this order fixes the branch numbers used
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
        "target", "service_condition")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "placement")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "serviceCondition")

    @Volatile
    private var constructorRef: Constructor<DashboardClick>? = null

    /**
     * 36 is the exact length of the result: 21 for the prefix, 14 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DashboardClick").append(')') }

    override fun fromJson(reader: JsonReader): DashboardClick {
        var location: String? = null
        var placement: Int? = null
        var target: String? = null
        var serviceCondition: String? = null
        // All bits start set, which means use the default; only bit 3, for serviceCondition, is
        // ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here as unexpected, while a missing key fails after the
                    // loop as missing; a repeated key overwrites the earlier value.
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                            "location", reader)
                }
                1 -> {
                    placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement",
                            "placement", reader)
                }
                2 -> {
                    target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                            "target", reader)
                }
                3 -> {
                    serviceCondition = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null is passed
                    // through instead of the default.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with bit 3 (value 8) cleared, meaning service_condition was present.
        if (mask0 == 0xfffffff7.toInt()) {
            return DashboardClick(
                location = location?: throw Util.missingProperty("location", "location", reader),
                placement = placement?: throw Util.missingProperty("placement", "placement",
                reader),
                target = target?: throw Util.missingProperty("target", "target", reader),
                serviceCondition = serviceCondition
            )
        } else {
            // Matches Kotlin's synthetic defaults constructor: the four fields, then the Int mask
            // and a marker argument that is passed as null below.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            DashboardClick::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                placement ?: throw Util.missingProperty("placement", "placement", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                serviceCondition,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DashboardClick?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        intAdapter.toJson(writer, value.placement)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("service_condition")
        nullableStringAdapter.toJson(writer, value.serviceCondition)
        writer.endObject()
    }
}
