/*
 * Converts City to and from JSON by hand, following the pattern of a Moshi-generated adapter.
 * fromJson streams the object's keys, matches each one against options by index and decodes it
 * with the shared Int or String adapter into a nullable local. It builds City only after the
 * object ends, so every property can be checked both for an explicit null and for absence. toJson
 * writes the same seven keys in a fixed order, so its output reads back through fromJson
 * unchanged.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {
    /**
     * The position of each key here is the selectName result that the when branches in fromJson
     * switch on, so reordering these strings changes which property each value lands in.
     */
    private val options = JsonReader.Options.of(
        "id", "prefecture_id", "prefecture_name", "name",
        "short_name", "first_character", "municipalities_code"
    )

    /**
     * One Int adapter decodes and encodes id, prefectureId and municipalitiesCode. The String
     * adapter below serves all four String properties in the same way.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "id"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "prefectureName"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(City)"
    }

    override fun fromJson(reader: JsonReader): City {
        reader.beginObject()
        // Each local stays null until its key is read, which is how a missing key is detected at
        // the end.
        var id: Int? = null
        var prefectureId: Int? = null
        var prefectureName: String? = null
        var name: String? = null
        var shortName: String? = null
        var firstCharacter: String? = null
        var municipalitiesCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws unexpectedNull at once
                // instead of leaving the local null. If a key repeats, the later value wins.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> prefectureId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prefectureId", "prefecture_id", reader)

                2 -> prefectureName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prefectureName", "prefecture_name", reader)

                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )

                4 -> shortName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shortName", "short_name", reader)

                5 -> firstCharacter = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstCharacter", "first_character", reader)

                6 -> municipalitiesCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "municipalitiesCode",
                        "municipalities_code", reader
                    )

                -1 -> {
                    // Unknown keys return -1. Skipping both the name and the value keeps the
                    // reader aligned, so a key such as "extra":true is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the seven keys that was never seen throws missingProperty, naming both the Kotlin
        // property and the JSON key.
        return City(
            id ?: throw Util.missingProperty("id", "id", reader),
            prefectureId
                ?: throw Util.missingProperty("prefectureId", "prefecture_id", reader),
            prefectureName
                ?: throw Util.missingProperty("prefectureName", "prefecture_name", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            shortName
                ?: throw Util.missingProperty("shortName", "short_name", reader),
            firstCharacter
                ?: throw Util.missingProperty(
                    "firstCharacter",
                    "first_character", reader
                ),
            municipalitiesCode
                ?: throw Util.missingProperty(
                    "municipalitiesCode",
                    "municipalities_code", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: City?) {
        // A null City cannot be written directly. Callers that want a JSON null must wrap the
        // adapter with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("prefecture_id")
        intAdapter.toJson(writer, value.prefectureId)
        writer.name("prefecture_name")
        stringAdapter.toJson(writer, value.prefectureName)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("short_name")
        stringAdapter.toJson(writer, value.shortName)
        writer.name("first_character")
        stringAdapter.toJson(writer, value.firstCharacter)
        writer.name("municipalities_code")
        intAdapter.toJson(writer, value.municipalitiesCode)
        writer.endObject()
    }
}
