/*
 * Reads and writes the foreground log event, which carries no fields. Any JSON object is accepted
 * and yields a new AppForeground, and writing produces an empty object.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppForegroundJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppForeground>() {
    /**
     * With no names registered, selectName returns -1 for every key, so every member of the
     * incoming object is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): AppForeground {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
        }
        reader.endObject()
        return AppForeground()
    }

    override fun toJson(writer: JsonWriter, value: AppForeground?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AppForeground").append(')')
    }
}
