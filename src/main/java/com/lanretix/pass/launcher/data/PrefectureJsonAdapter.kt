/*
 * Converts Prefecture to and from a JSON object with the keys id, name, district_id and priority.
 * fromJson stores each recognized key in a nullable local as it walks the object, and builds the
 * Prefecture only after endObject, so the order of keys does not matter. A key whose value is JSON
 * null fails with an unexpected-null error, and a key that never appears fails with a
 * missing-property error. toJson writes the same four keys in a fixed order through the shared int
 * and string adapters.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Prefecture用のMoshi JSONアダプタ
 */
class PrefectureJsonAdapter(moshi: Moshi) : JsonAdapter<Prefecture>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 3 must follow this
     * order; for example district_id yields 2.
     */
    private val options = JsonReader.Options.of("id", "name", "district_id", "priority")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Prefecture? {
        var id: Int? = null
        var name: String? = null
        var districtId: Int? = null
        var priority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks an unknown key, whose name and value are both skipped; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    districtId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("districtId", "district_id", reader)
                }
                3 -> {
                    priority =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked again here because a key may be absent from the object altogether.
        return Prefecture(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            districtId =
                districtId ?: throw Util.missingProperty("districtId", "district_id", reader),
            priority =
                priority ?: throw Util.missingProperty("priority", "priority", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Prefecture?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("district_id")
        intAdapter.toJson(writer, value.districtId)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("Prefecture").append(')').toString()
}
