/*
 * Reads and writes TrainStatusCode as a JSON object whose only known key is "code". Unlike a
 * required field, code may be absent or JSON null, and both give TrainStatusCode(null); other keys
 * are skipped. toJson writes the "code" key with whatever value the object holds, null included.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON アダプター.
 *
 * @constructor Jsonのエンコード、デコードを行う.
 */
class TrainStatusCodeJsonAdapter(moshi: Moshi) : JsonAdapter<TrainStatusCode>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("code")

    /**
     * The nullable adapter lets a JSON null become a null code instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): TrainStatusCode {
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "code" appears more than once, the last value read wins.
                0 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrainStatusCode(code)
    }

    override fun toJson(writer: JsonWriter, value: TrainStatusCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrainStatusCode)"
}
