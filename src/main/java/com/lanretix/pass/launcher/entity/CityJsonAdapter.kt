/*
 * Converts City to and from JSON by hand with Moshi's streaming reader and writer. fromJson walks
 * the object key by key, matching names against a fixed options table and handing each value to a
 * shared Int or String adapter. It builds City only after the object is closed. toJson writes the
 * seven fields using the same key names, in the same order as the table.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order. Reordering names without changing the branches would fill the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "prefecture_id",
        "prefecture_name",
        "name",
        "short_name",
        "first_character",
        "municipalities_code"
    )

    /**
     * Both delegate adapters are created once per adapter instance and reused for every Int and
     * String field. The last argument names the field for Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "prefectureName")

    override fun fromJson(reader: JsonReader): City {
        // Locals start as null, so a value still null after the loop means its key never appeared.
        // If a key repeats, the later value overwrites the earlier one.
        var id: Int? = null
        var prefectureId: Int? = null
        var prefectureName: String? = null
        var name: String? = null
        var shortName: String? = null
        var firstCharacter: String? = null
        var municipalitiesCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key gives -1, and both its name and value are skipped, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull. This is separate
                    // from the missingProperty error raised later for a key that is absent.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> prefectureId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prefectureId", "prefecture_id", reader)

                2 -> {
                    prefectureName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prefectureName",
                        "prefecture_name",
                        reader
                    )
                }

                3 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }

                4 -> {
                    shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortName",
                        "short_name",
                        reader
                    )
                }

                5 -> firstCharacter = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstCharacter", "first_character", reader)

                6 -> {
                    municipalitiesCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "municipalitiesCode",
                            "municipalities_code",
                            reader
                        )
                }
            }
        }
        reader.endObject()

        // Each required key that is missing throws missingProperty. For example, an object without
        // municipalities_code fails here even if every other field was read.
        return City(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            prefectureId = prefectureId
                ?: throw Util.missingProperty("prefectureId", "prefecture_id", reader),
            prefectureName = prefectureName
                ?: throw Util.missingProperty("prefectureName", "prefecture_name", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            shortName = shortName
                ?: throw Util.missingProperty("shortName", "short_name", reader),
            firstCharacter = firstCharacter
                ?: throw Util.missingProperty("firstCharacter", "first_character", reader),
            municipalitiesCode = municipalitiesCode
                ?: throw Util.missingProperty("municipalitiesCode", "municipalities_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: City?) {
        // Nulls are refused rather than written as JSON null; callers that need null output must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("prefecture_id")
        intAdapter.toJson(writer, value_.prefectureId)

        writer.name("prefecture_name")
        stringAdapter.toJson(writer, value_.prefectureName)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("short_name")
        stringAdapter.toJson(writer, value_.shortName)

        writer.name("first_character")
        stringAdapter.toJson(writer, value_.firstCharacter)

        writer.name("municipalities_code")
        intAdapter.toJson(writer, value_.municipalitiesCode)

        writer.endObject()
    }

    override fun toString(): String {
        // 26 is the exact length of the resulting text, so the builder never has to grow.
        return StringBuilder(26)
            .append("GeneratedJsonAdapter(")
            .append("City")
            .append(')')
            .toString()
    }
}
