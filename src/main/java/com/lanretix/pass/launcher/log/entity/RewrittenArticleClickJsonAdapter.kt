/*
 * Reads and writes RewrittenArticleClick as a JSON object with eight snake_case keys. fromJson
 * collects every field into a nullable local. It checks the four required fields (location,
 * placement, layout_type and article_id) only when it constructs the result. The logic-type and
 * rewritten fields stay null when they are absent or null. toJson writes all eight keys in options
 * order, using the same adapters.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * RewrittenArticleClick の JSON -&gt; オブジェクトと オブジェクト -&gt; JSON の変換をおこなうアダプタクラスです。
 */
class RewrittenArticleClickJsonAdapter(moshi: Moshi) : JsonAdapter<RewrittenArticleClick>() {
    /**
     * The position of each key in this list is the index that selectName yields. Branches 0 to 7
     * in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "placement",
        "layout_type",
        "article_id",
        "article_logic_type",
        "rewritten_timestamp",
        "rewritten_label",
        "rewritten_title"
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "placement")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "articleId")
    /**
     * This adapter is requested the same way as stringAdapter. Whether a string is required or
     * optional is enforced in fromJson by the elvis checks, not by the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "articleLogicType")

    override fun fromJson(reader: JsonReader): RewrittenArticleClick {
        reader.beginObject()
        // Each local stays null until its key is read, which is how a missing key is detected at
        // the end. A repeated key simply overwrites the earlier value.
        var _location: String? = null
        var _placement: Int? = null
        var _layoutType: String? = null
        var _articleId: Long? = null
        var _articleLogicType: String? = null
        var _rewrittenTimestamp: String? = null
        var _rewrittenLabel: String? = null
        var _rewrittenTitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                }
                1 -> {
                    _placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement", "placement", reader)
                }
                2 -> {
                    _layoutType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutType", "layout_type", reader)
                }
                3 -> {
                    // The value is read as a Long, so ids beyond the Int range, such as
                    // 3000000000, are accepted.
                    _articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId", "article_id", reader)
                }
                4 -> {
                    // This field is optional: a JSON null and an absent key both leave it null,
                    // and neither raises an error.
                    _articleLogicType = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    _rewrittenTimestamp = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    _rewrittenLabel = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    _rewrittenTitle = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // 既知以外のJSONキーについては読み飛ばす
            }
        }
        reader.endObject()
        // For example, {"location":"top","placement":3,"layout_type":"x","article_id":42} builds
        // an object whose four optional fields are null. Dropping article_id from that input
        // throws the missing-property error instead.
        return RewrittenArticleClick(
                location = _location ?: throw Util.missingProperty("location", "location", reader),
                placement = _placement ?: throw Util.missingProperty("placement", "placement", reader),
                layoutType = _layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
                articleId = _articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
                articleLogicType = _articleLogicType,
                rewrittenTimestamp = _rewrittenTimestamp,
                rewrittenLabel = _rewrittenLabel,
                rewrittenTitle = _rewrittenTitle
        )
    }

    override fun toJson(writer: JsonWriter, value: RewrittenArticleClick?) {
        // A null value is rejected here. A caller that needs to write null must use the nullSafe
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        intAdapter.toJson(writer, value.placement)
        writer.name("layout_type")
        stringAdapter.toJson(writer, value.layoutType)
        writer.name("article_id")
        longAdapter.toJson(writer, value.articleId)
        // Null optional fields are passed to the writer as null. Whether the key is emitted
        // depends on the writer's serializeNulls setting.
        writer.name("article_logic_type")
        nullableStringAdapter.toJson(writer, value.articleLogicType)
        writer.name("rewritten_timestamp")
        nullableStringAdapter.toJson(writer, value.rewrittenTimestamp)
        writer.name("rewritten_label")
        nullableStringAdapter.toJson(writer, value.rewrittenLabel)
        writer.name("rewritten_title")
        nullableStringAdapter.toJson(writer, value.rewrittenTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RewrittenArticleClick)"
    }
}
