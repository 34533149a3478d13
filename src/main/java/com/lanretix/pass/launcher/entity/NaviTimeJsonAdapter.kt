/*
 * Converts NaviTime to and from a JSON object whose only field is status. Each element goes
 * through Moshi's TrainStatusCode adapter. Unknown keys are skipped, and a missing or null status
 * gives null. hasNotice is neither read nor written; the constructor recomputes it.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NaviTimeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NaviTime>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    /**
     * Built as the parameterized type List<TrainStatusCode>, so Moshi's collection adapter applies
     * the element adapter to each entry.
     */
    private val nullableListOfTrainStatusCodeAdapter: JsonAdapter<List<TrainStatusCode>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TrainStatusCode::class.java), emptySet(), "status")

    override fun toString(): String {
        // The capacity 30 is the result's length: 21 + 8 + 1 characters.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("NaviTime").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NaviTime {
        var status: List<TrainStatusCode>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If the status key appears more than once, the last value wins.
                    status = nullableListOfTrainStatusCodeAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return NaviTime(
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: NaviTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        nullableListOfTrainStatusCodeAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
