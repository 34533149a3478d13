/*
 * Converts Interests to and from a JSON object whose single interests key holds an array of
 * objects; the list adapter it gets from Moshi is parameterized with Interest, so each element
 * goes through the adapter Moshi has for that class.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InterestsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Interests>() {
    private val options: JsonReader.Options = JsonReader.Options.of("interests")
    private val listOfInterestAdapter: JsonAdapter<List<Interest>> =
            moshi.adapter<List<Interest>>(Types.newParameterizedType(List::class.java,
            Interest::class.java), emptySet(), "interests")

    override fun fromJson(reader: JsonReader): Interests {
        var interests: List<Interest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An interests value of null fails here, while a missing key fails after the
                // object ends; an empty array is accepted and gives an empty list.
                0 -> interests = listOfInterestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("interests", "interests", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Interests(
                interests = interests ?: throw Util.missingProperty("interests", "interests",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Interests?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interests")
        listOfInterestAdapter.toJson(writer, value.interests)
        writer.endObject()
    }

    /**
     * 31 equals 21 prefix characters, 9 for the class name and 1 bracket.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Interests").append(')') }
}
