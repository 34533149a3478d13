/*
 * Converts SearchImpression objects to and from JSON using Moshi, with the same scheme as the
 * SearchClick adapter but with five keys. fromJson reads the keys into locals, requires location
 * and target, and tracks the three optional keys in a bit mask. It falls back to the cached
 * default-arguments constructor when any optional key is missing. toJson writes the five keys in a
 * fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<SearchImpression>() {
    /**
     * Indices 0 to 4 in this list drive the when branches in fromJson, so reordering the names
     * requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "target", "search_session_id",
            "search_history", "search_history_num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    /**
     * Only searchSessionId uses this adapter; the label names it in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "searchSessionId")

    /**
     * Map keys arrive as JSON names, and the key adapter parses them as Int.
     */
    private val nullableMapOfIntStringAdapter: JsonAdapter<Map<Int, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
            String::class.java), emptySet(), "searchHistory")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "searchHistoryNum")

    @Volatile
    private var constructorRef: Constructor<SearchImpression>? = null

    /**
     * 21 + 16 + 1 = 38 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SearchImpression").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchImpression {
        // Each optional property that was read clears its bit (2 to 4)
        var mask = -1
        var location: String? = null
        var target: String? = null
        var searchSessionId: String? = null
        var searchHistory: Map<Int, String>? = null
        var searchHistoryNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails here, and an absent required key fails
                // later at construction.
                0 -> location = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                        "location", reader)
                1 -> target = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                2 -> {
                    searchSessionId = this.nullableStringAdapter.fromJson(reader)
                    // Every optional property of SearchImpression defaults to null, so an explicit
                    // null and an absent key produce equal objects, though only the absent key
                    // takes the reflective path.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    searchHistory = this.nullableMapOfIntStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    searchHistoryNum = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present
        if (mask == -29) {
            return SearchImpression(
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    target = target ?: throw Util.missingProperty("target", "target", reader),
                    searchSessionId = searchSessionId,
                    searchHistory = searchHistory,
                    searchHistoryNum = searchHistoryNum
            )
        }
        // Let the default-arguments constructor fill in the missing optional properties
        val localConstructor: Constructor<SearchImpression> = this.constructorRef
                ?: SearchImpression::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Map::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the looked-up parameter types: five properties, the int mask selecting
        // which defaults apply, and null for the marker.
        return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                searchSessionId,
                searchHistory,
                searchHistoryNum,
                mask,
                null
        )
    }

    /**
     * All five keys are written, and null values are subject to the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: SearchImpression?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        this.stringAdapter.toJson(writer, value.location)
        writer.name("target")
        this.stringAdapter.toJson(writer, value.target)
        writer.name("search_session_id")
        this.nullableStringAdapter.toJson(writer, value.searchSessionId)
        writer.name("search_history")
        this.nullableMapOfIntStringAdapter.toJson(writer, value.searchHistory)
        writer.name("search_history_num")
        this.nullableIntAdapter.toJson(writer, value.searchHistoryNum)
        writer.endObject()
    }
}
