/*
 * Converts ArticleReadError to and from JSON objects with the keys location, response_code and
 * response_message. fromJson reads names in any order and skips unknown ones. It builds the object
 * directly with the primary constructor, because no field has a default value to fill in. location
 * must be present and non-null, while the two response fields accept either null or absence.
 * toJson rejects a null object and writes all three names in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleReadErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleReadError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "response_code",
            "response_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "responseCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "responseMessage")

    override fun toString(): String = "GeneratedJsonAdapter(${"ArticleReadError"})"

    override fun fromJson(reader: JsonReader): ArticleReadError {
        var location: String? = null
        var responseCode: Int? = null
        var responseMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    // An explicit null location fails here, naming both the Kotlin property and
                    // the JSON key; a missing key fails later, in missingProperty after endObject.
                    if (location == null) {
                        throw Util.unexpectedNull("location",
                                "location", reader)
                    }
                }
                // A JSON null and an absent response_code both leave responseCode null, so the
                // built object cannot tell the two cases apart.
                1 -> responseCode = nullableIntAdapter.fromJson(reader)
                2 -> responseMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleReadError(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                responseCode = responseCode,
                responseMessage = responseMessage
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleReadError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("response_code")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.name("response_message")
        nullableStringAdapter.toJson(writer, value_.responseMessage)
        writer.endObject()
    }
}
