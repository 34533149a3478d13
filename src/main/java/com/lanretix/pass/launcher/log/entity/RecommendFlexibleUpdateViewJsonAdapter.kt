/*
 * Converts between a JSON object with the keys location and is_wifi and a
 * RecommendFlexibleUpdateView. fromJson matches each key against the shared options table and
 * reads its value with the string or int adapter. It builds the object only after the whole JSON
 * object has been read. toJson writes the same two keys, in a fixed order, with the same adapters.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * RecommendFlexibleUpdateView の JSON -&gt; オブジェクトと オブジェクト -&gt; JSON の変換をおこなうアダプタクラスです。
 */
class RecommendFlexibleUpdateViewJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendFlexibleUpdateView>() {
    /**
     * The position of each key in this list is the index that selectName returns: 0 is location
     * and 1 is is_wifi. The when branches in fromJson must change if this order changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "is_wifi")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "isWifi")

    /**
     * JSON -&gt; オブジェクトの変換処理
     *
     * @param reader JSON文字列を取得するためのJsonReaderオブジェクト
     * @return RecommendFlexibleUpdateViewオブジェクト
     */
    override fun fromJson(reader: JsonReader): RecommendFlexibleUpdateView {
        reader.beginObject()
        var _location: String? = null
        var _isWifi: Int? = null

        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one, so location "a" followed by location "b" yields "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                }
                1 -> {
                    _isWifi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWifi", "is_wifi", reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name. The name and its
                    // value are both skipped so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // 既知以外のJSONキーについては読み飛ばす
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. That is reported as a missing property
        // rather than producing a partially filled object.
        return RecommendFlexibleUpdateView(
                location = _location ?: throw Util.missingProperty("location", "location", reader),
                isWifi = _isWifi ?: throw Util.missingProperty("isWifi", "is_wifi", reader)
        )
    }

    /**
     * オブジェクト -&gt; JSON の変換処理
     *
     * @param writer JSONへ変換するためのJsonWriterオブジェクト
     * @param value 変換元のオブジェクト
     */
    override fun toJson(writer: JsonWriter, value: RecommendFlexibleUpdateView?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("is_wifi")
        intAdapter.toJson(writer, value.isWifi)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RecommendFlexibleUpdateView" + ")"
    }
}
