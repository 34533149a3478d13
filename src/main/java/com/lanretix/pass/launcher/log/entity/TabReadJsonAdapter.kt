/*
 * Reads and writes TabRead as a JSON object keyed location, scroll_length and session_time, all
 * three required and non-null. fromJson dispatches each key through options to the String, Int or
 * Long adapter built in the constructor and skips unknown keys. It raises missingProperty for any
 * key still absent after the object closes, and toJson writes the three keys in a fixed order.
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
public class TabReadJsonAdapter(moshi: Moshi) : JsonAdapter<TabRead>() {
    /**
     * Branch numbers 0, 1 and 2 in fromJson are the positions of these names, so the two lists
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "scroll_length", "session_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scrollLength")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "sessionTime")

    override fun fromJson(reader: JsonReader): TabRead {
        var location: String? = null
        var scrollLength: Int? = null
        var sessionTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the reader on the value; skipValue also consumes
                    // a nested object or array whole, keeping the loop on the next name.
                    reader.skipValue()
                }
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> scrollLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scrollLength", "scroll_length", reader)
                // sessionTime goes through the Long adapter, so values past the Int range are
                // kept.
                2 -> sessionTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionTime", "session_time",
                        reader)
            }
        }
        reader.endObject()
        return TabRead(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            scrollLength = scrollLength ?: throw Util.missingProperty("scrollLength", "scroll_length", reader),
            sessionTime = sessionTime ?: throw Util.missingProperty("sessionTime", "session_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TabRead?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("scroll_length")
        intAdapter.toJson(writer, value_.scrollLength)
        writer.name("session_time")
        longAdapter.toJson(writer, value_.sessionTime)
        writer.endObject()
    }

    /**
     * Capacity 29 equals the result length: 21 prefix characters, 7 for TabRead and 1 parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("TabRead").append(')')
    }
}
