/*
 * Converts TransferUnregisteredClick values to and from a JSON object with the keys location,
 * target and is_show_again, using field adapters taken from the Moshi instance passed in. fromJson
 * reads the keys in any order and skips unknown ones. It builds the object only after the closing
 * brace, once both required strings are known. toJson writes all three keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransferUnregisteredClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransferUnregisteredClick>() {
    /**
     * The position of each name is the index selectName returns, so reordering these strings
     * requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "target", "is_show_again")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isShowAgain")

    override fun fromJson(reader: JsonReader): TransferUnregisteredClick? {
        reader.beginObject()
        var location: String? = null
        var target: String? = null
        var isShowAgain: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // A JSON null for location is rejected here with unexpectedNull. An absent key
                    // is caught only after endObject, by missingProperty. A repeated key keeps its
                    // last value.
                    location ?: throw Util.unexpectedNull(
                        "location",
                        "location",
                        reader
                    )
                }

                1 -> {
                    target = stringAdapter.fromJson(reader)
                    target ?: throw Util.unexpectedNull("target", "target", reader)
                }

                2 -> {
                    // There is no null check here, so a JSON null and an absent is_show_again both
                    // leave isShowAgain null.
                    isShowAgain = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return TransferUnregisteredClick(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            isShowAgain = isShowAgain,
        )
    }

    override fun toJson(writer: JsonWriter, transferUnregisteredClick: TransferUnregisteredClick?) {
        // Writing a null value is refused; callers that need JSON null must wrap this adapter with
        // nullSafe().
        transferUnregisteredClick ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, transferUnregisteredClick.location)
        writer.name("target")
        stringAdapter.toJson(writer, transferUnregisteredClick.target)
        writer.name("is_show_again")
        nullableIntAdapter.toJson(writer, transferUnregisteredClick.isShowAgain)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"TransferUnregisteredClick"})"
    }
}
