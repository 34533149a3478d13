/*
 * Reads and writes ClickUserDemographic as a JSON object with the keys location, target, gender
 * and birth_year, in the shape Moshi generates for @JsonClass types. fromJson gathers each key
 * into its own nullable local and builds the object only after the JSON object closes. toJson
 * writes all four keys in a fixed order. The value adapters are taken from Moshi once, at
 * construction, and reused on every call.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClickUserDemographicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickUserDemographic>() {
    /**
     * The order of keys here fixes the indices that selectName returns: 0 is location, 1 is
     * target, 2 is gender and 3 is birth_year.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "target", "gender",
        "birth_year")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "location")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gender")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "birthYear")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ClickUserDemographic")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ClickUserDemographic {
        var location: String? = null
        var target: String? = null
        var gender: String? = null
        var birthYear: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for location fails here at once. An absent key is
                    // caught later by missingProperty.
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location", "location", reader)
                }

                1 -> {
                    target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                }

                2 -> gender = nullableStringAdapter.fromJson(reader)
                3 -> birthYear = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Gender and birth_year may be absent or null, and then stay null.
        return ClickUserDemographic(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            gender = gender,
            birthYear = birthYear
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClickUserDemographic?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("birth_year")
        nullableIntAdapter.toJson(writer, value_.birthYear)
        writer.endObject()
    }
}
