/*
 * Maps UserDemographics to and from the JSON keys gender_name and birth_year. Both fields are
 * optional: an absent key or a JSON null leaves the field null, and unknown keys are skipped.
 * Decoding gender is left to whatever adapter moshi supplies for Gender.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON アダプター.
 *
 * @constructor ユーザ属性オブジェクトの作成、Jsonのエンコード、デコードを行う.
 */
class UserDemographicsJsonAdapter(moshi: Moshi) : JsonAdapter<UserDemographics>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("gender_name", "birth_year")

    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter<Gender?>(Gender::class.java, emptySet(), "gender")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null maps to a null birth year rather
     * than failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "birthYear")

    override fun fromJson(reader: JsonReader): UserDemographics {
        var gender: Gender? = null
        var birthYear: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gender = nullableGenderAdapter.fromJson(reader)
                // For example, {"birth_year":1990,"x":1} gives UserDemographics(null, 1990), with
                // "x" skipped by the -1 branch.
                1 -> birthYear = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserDemographics(gender, birthYear)
    }

    /**
     * A null object is rejected, but null fields inside it are passed to their adapters as-is.
     */
    override fun toJson(writer: JsonWriter, value: UserDemographics?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender_name")
        nullableGenderAdapter.toJson(writer, value.gender)
        writer.name("birth_year")
        nullableIntAdapter.toJson(writer, value.birthYear)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserDemographics)"
}
