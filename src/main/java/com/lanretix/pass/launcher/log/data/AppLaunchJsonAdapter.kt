/*
 * Converts the app launch log event to and from JSON with four fields: launch_time as a double,
 * deeplink and city as nullable strings, and is_push as a boolean. fromJson collects each field
 * into a nullable local while it scans the object, then builds AppLaunch. It fails only when
 * launch_time or is_push is absent or null. toJson emits the fields in the order launch_time,
 * deeplink, is_push, city.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [AppLaunch].
 */
class AppLaunchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppLaunch>() {

    /**
     * Option indexes 0 to 3 follow this order and must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("launch_time", "deeplink", "is_push", "city")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "launchTime"
    )
    /**
     * Shared by deepLink and city, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deepLink"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isPush"
    )

    override fun fromJson(reader: JsonReader): AppLaunch {
        var launchTime: Double? = null
        var deepLink: String? = null
        var isPush: Boolean? = null
        var city: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> launchTime = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("launchTime", "launch_time", reader)
                // A missing or null deeplink or city simply stays null, so unlike launch_time and
                // is_push these never raise an error.
                1 -> deepLink = nullableStringAdapter.fromJson(reader)
                2 -> isPush = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPush", "is_push", reader)
                3 -> city = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name and value, so that parsing continues with the
                    // next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppLaunch(
            launchTime = launchTime ?: throw Util.missingProperty(
                "launchTime", "launch_time", reader
            ),
            deepLink = deepLink,
            isPush = isPush ?: throw Util.missingProperty(
                "isPush", "is_push", reader
            ),
            city = city
        )
    }

    override fun toJson(writer: JsonWriter, value: AppLaunch?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("launch_time")
        doubleAdapter.toJson(writer, value.launchTime)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value.deepLink)
        writer.name("is_push")
        booleanAdapter.toJson(writer, value.isPush)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 31) {
        append("GeneratedJsonAdapter(").append("AppLaunch").append(')')
    }
}
