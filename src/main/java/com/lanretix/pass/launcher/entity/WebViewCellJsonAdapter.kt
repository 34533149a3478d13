/*
 * Converts WebViewCell values to and from JSON objects with snake_case keys. fromJson reads keys
 * in any order into nullable locals, matching each key by its index in options. It builds the cell
 * only after the object closes, and throws if any of the ten keys was absent or null. toJson
 * writes all ten keys in a fixed order. One Int adapter and one String adapter, both taken from
 * the Moshi instance, serve every field in both directions.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [WebViewCell].
 */
@OptIn(ExperimentalStdlibApi::class)
class WebViewCellJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewCell>() {
    /**
     * The position of each name is the index selectName returns, so the when branches 0 to 9 in
     * fromJson must follow this order; for example "tab_id" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "display_url",
        "content_url", "max_width", "height", "tab_id", "position", "color_code",
        "color_code_for_dark_mode")

    /**
     * This one adapter reads and writes id, max_width, height, tab_id and position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This one adapter reads and writes all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The capacity 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "WebViewCell" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WebViewCell").append(')')
    }

    override fun fromJson(reader: JsonReader): WebViewCell {
        // Each local starts as null so an absent key can be told apart from a real value such as 0
        // or an empty string.
        var id: Int? = null
        var title: String? = null
        var displayUrl: String? = null
        var contentUrl: String? = null
        var maxWidth: Int? = null
        var height: Int? = null
        var tabId: Int? = null
        var position: Int? = null
        var colorCode: String? = null
        var colorCodeForDarkMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised keys give -1. A repeated key runs its branch again, so the last value
            // wins.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, rather than being caught later as a
                // missing property.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> displayUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("displayUrl", "display_url", reader)
                3 -> contentUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentUrl", "content_url", reader)
                4 -> maxWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxWidth",
                        "max_width", reader)
                5 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                6 -> tabId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabId",
                        "tab_id", reader)
                7 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                8 -> colorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "colorCode", "color_code", reader)
                9 -> colorCodeForDarkMode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("colorCodeForDarkMode", "color_code_for_dark_mode",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed so the reader stays on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means the missing-key checks run only after every key has been
        // seen.
        reader.endObject()
        // Arguments are checked in order, so only the first absent key is reported; input {"id":1}
        // fails on title.
        return WebViewCell(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            displayUrl = displayUrl ?: throw Util.missingProperty("displayUrl", "display_url",
                    reader),
            contentUrl = contentUrl ?: throw Util.missingProperty("contentUrl", "content_url",
                    reader),
            maxWidth = maxWidth ?: throw Util.missingProperty("maxWidth", "max_width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            tabId = tabId ?: throw Util.missingProperty("tabId", "tab_id", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            colorCode = colorCode ?: throw Util.missingProperty("colorCode", "color_code", reader),
            colorCodeForDarkMode = colorCodeForDarkMode ?: throw
                    Util.missingProperty("colorCodeForDarkMode", "color_code_for_dark_mode",
                    reader)
        )
    }

    /**
     * A null value throws, because this adapter never writes JSON null itself.
     */
    override fun toJson(writer: JsonWriter, value_: WebViewCell?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Every key is always written, using the same names as options, so the output can be read
        // back by fromJson.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("display_url")
        stringAdapter.toJson(writer, value_.displayUrl)
        writer.name("content_url")
        stringAdapter.toJson(writer, value_.contentUrl)
        writer.name("max_width")
        intAdapter.toJson(writer, value_.maxWidth)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("tab_id")
        intAdapter.toJson(writer, value_.tabId)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("color_code")
        stringAdapter.toJson(writer, value_.colorCode)
        writer.name("color_code_for_dark_mode")
        stringAdapter.toJson(writer, value_.colorCodeForDarkMode)
        writer.endObject()
    }
}
