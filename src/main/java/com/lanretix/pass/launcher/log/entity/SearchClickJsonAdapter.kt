/*
 * Converts SearchClick objects to and from JSON objects with snake_case keys using Moshi. fromJson
 * walks the object once. It matches each key against a fixed name table, keeps the values in
 * locals and records in a bit mask which optional keys appeared. It then builds the object
 * directly, or, when any optional key was absent, through the cached reflective default-arguments
 * constructor. toJson writes all eight keys in a fixed order, using child adapters that are
 * fetched once at construction and shared by every property of the same type.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchClickJsonAdapter(moshi: Moshi) : JsonAdapter<SearchClick>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches in fromJson: location is 0 and history_placement is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "target", "search_word",
            "delete_word", "search_session_id", "search_history", "search_history_num", "history_placement")

    /**
     * The last argument only labels error messages; this one adapter also serves target.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "searchWord")

    /**
     * JSON object keys are strings, so the Int key adapter parses each name as a number; for
     * example, {"3":"shoes"} yields 3 mapped to "shoes".
     */
    private val nullableMapOfIntStringAdapter: JsonAdapter<Map<Int, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
            String::class.java), emptySet(), "searchHistory")

    /**
     * The boxed Integer type lets a JSON null become a Kotlin null instead of failing as a
     * primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "searchHistoryNum")

    @Volatile
    private var constructorRef: Constructor<SearchClick>? = null

    /**
     * A capacity of 33 is the exact length: 21 characters for the prefix, 11 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SearchClick").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchClick {
        // Each optional property that was read clears its bit (2 to 7)
        var mask = -1
        var location: String? = null
        var target: String? = null
        var searchWord: String? = null
        var deleteWord: String? = null
        var searchSessionId: String? = null
        var searchHistory: Map<Int, String>? = null
        var searchHistoryNum: Int? = null
        var historyPlacement: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null is rejected here, while an absent key is only
                // caught after the loop by missingProperty.
                0 -> location = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                        "location", reader)
                1 -> target = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                2 -> {
                    searchWord = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed on as null while an absent key gets the constructor's default; a
                    // repeated key just overwrites the local with its last value.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    deleteWord = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    searchSessionId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    searchHistory = this.nullableMapOfIntStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    searchHistoryNum = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    historyPlacement = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present
        if (mask == -253) {
            return SearchClick(
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    target = target ?: throw Util.missingProperty("target", "target", reader),
                    searchWord = searchWord,
                    deleteWord = deleteWord,
                    searchSessionId = searchSessionId,
                    searchHistory = searchHistory,
                    searchHistoryNum = searchHistoryNum,
                    historyPlacement = historyPlacement
            )
        }
        // Let the default-arguments constructor fill in the missing optional properties
        val localConstructor: Constructor<SearchClick> = this.constructorRef
                ?: SearchClick::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Map::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments are the eight properties, then the mask that tells the synthetic
        // constructor which defaults to apply, then null for the marker; the lookup above must
        // list the same parameter types, with a primitive int for the mask.
        return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                searchWord,
                deleteWord,
                searchSessionId,
                searchHistory,
                searchHistoryNum,
                historyPlacement,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchClick?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, with nulls passed as values; whether null entries reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("location")
        this.stringAdapter.toJson(writer, value.location)
        writer.name("target")
        this.stringAdapter.toJson(writer, value.target)
        writer.name("search_word")
        this.nullableStringAdapter.toJson(writer, value.searchWord)
        writer.name("delete_word")
        this.nullableStringAdapter.toJson(writer, value.deleteWord)
        writer.name("search_session_id")
        this.nullableStringAdapter.toJson(writer, value.searchSessionId)
        writer.name("search_history")
        this.nullableMapOfIntStringAdapter.toJson(writer, value.searchHistory)
        writer.name("search_history_num")
        this.nullableIntAdapter.toJson(writer, value.searchHistoryNum)
        writer.name("history_placement")
        this.nullableIntAdapter.toJson(writer, value.historyPlacement)
        writer.endObject()
    }
}
