/*
 * Converts the background log event between JSON and AppBackground, whose only field is the long
 * session_time. fromJson holds the value in a nullable local while it scans the object, and checks
 * that the value is present only after endObject. toJson writes that one field.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [AppBackground].
 */
class AppBackgroundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppBackground>() {

    /**
     * selectName returns 0 for session_time and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_time")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "sessionTime"
    )

    override fun fromJson(reader: JsonReader): AppBackground {
        var sessionTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once as unexpectedNull, whereas an absent
                // key fails later as missingProperty.
                0 -> sessionTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionTime", "session_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"session_time": 120} yields AppBackground(sessionTime = 120), while {}
        // throws here.
        return AppBackground(
            sessionTime = sessionTime ?: throw Util.missingProperty(
                "sessionTime", "session_time", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AppBackground?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_time")
        longAdapter.toJson(writer, value.sessionTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("AppBackground").append(')')
    }
}
