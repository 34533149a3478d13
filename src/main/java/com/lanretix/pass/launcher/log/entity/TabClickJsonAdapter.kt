/*
 * Reads and writes TabClick as a JSON object keyed from_location, to_location, from_location_index
 * and to_location_index. fromJson matches each key by its position in options and hands the value
 * to a field adapter built once in the constructor. It skips other keys and checks for missing
 * required keys only after the object closes. toJson writes all four keys in that same fixed
 * order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ソースファイルの JsonClass アノテーションからコンパイル時に自動生成したJsonアダプタ。
 */
@Suppress("unused", "DEPRECATION", "FunctionName", "RedundantVisibilityModifier", "SpellCheckingInspection", "LocalVariableName", "ClassName", "RemoveRedundantQualifierName", "LocalVariableName")
public class TabClickJsonAdapter(moshi: Moshi) : JsonAdapter<TabClick>() {
    /**
     * selectName returns a name's index in this list, so the order must match branches 0 to 3 in
     * fromJson; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from_location", "to_location", "from_location_index", "to_location_index")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fromLocation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "toLocation")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fromLocationIndex")

    override fun fromJson(reader: JsonReader): TabClick {
        // Locals start as null so an absent key can be told apart from a read value after the
        // loop.
        var fromLocation: String? = null
        var toLocation: String? = null
        var fromLocationIndex: Int? = null
        var toLocationIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null or an absent key both leave fromLocation null, since it is the only
                // optional field.
                0 -> fromLocation = nullableStringAdapter.fromJson(reader)
                // A JSON null here throws at once, while an absent key throws after endObject; a
                // repeated key overwrites the earlier value.
                1 -> toLocation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("toLocation", "to_location", reader)
                2 -> fromLocationIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fromLocationIndex", "from_location_index",
                        reader)
                3 -> toLocationIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("toLocationIndex", "to_location_index",
                        reader)
            }
        }
        reader.endObject()
        return TabClick(
            fromLocation = fromLocation,
            toLocation = toLocation ?: throw Util.missingProperty("toLocation", "to_location", reader),
            fromLocationIndex = fromLocationIndex ?: throw Util.missingProperty("fromLocationIndex", "from_location_index", reader),
            toLocationIndex = toLocationIndex ?: throw Util.missingProperty("toLocationIndex", "to_location_index", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TabClick?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from_location")
        nullableStringAdapter.toJson(writer, value_.fromLocation)
        writer.name("to_location")
        stringAdapter.toJson(writer, value_.toLocation)
        writer.name("from_location_index")
        intAdapter.toJson(writer, value_.fromLocationIndex)
        writer.name("to_location_index")
        intAdapter.toJson(writer, value_.toLocationIndex)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of the result: 21 characters of prefix, 8 for TabClick and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TabClick").append(')')
    }
}
