/*
 * Converts NoticeImpression to and from a JSON object with the keys notice_id, location,
 * placement, title and url, passing each value to an adapter obtained from the Moshi instance at
 * construction. fromJson collects values into nullable locals while keys arrive in any order, then
 * checks that the three required fields were seen before building the object. toJson writes all
 * five keys in a fixed order. In both directions a null top-level value or a null required field
 * ends in an exception.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** JSONオブジェクトのお知らせ表示ログ項目指定 */
class NoticeImpressionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoticeImpression>() {

    /**
     * selectName returns the position of a matched key in this list, so the when branches in
     * fromJson must keep the same 0–4 order.
     */
    private val options = JsonReader.Options.of(
        "notice_id", "location", "placement", "title", "url"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "noticeId")


    /**
     * Rejecting null is left to fromJson, which throws unexpectedNull when this adapter yields
     * null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "placement")
    /**
     * Title and url share this adapter because both accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): NoticeImpression {
        reader.beginObject()

        var noticeId: Long? = null
        var location: String? = null
        var placement: Int? = null
        var title: String? = null
        var url: String? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    noticeId = longAdapter.fromJson(reader)
                    if (noticeId == null) {
                        throw Util.unexpectedNull("noticeId", "notice_id", reader)
                    }
                }
                1 -> {
                    location = stringAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                2 -> {
                    placement = intAdapter.fromJson(reader)
                    if (placement == null) {
                        throw Util.unexpectedNull("placement", "placement", reader)
                    }
                }
                // No null check here, so an absent or null title or url stays null in the result.
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value, including any nested object or array,
                    // leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }

        // Presence checks run only after the whole object is consumed, so
        // {"location":"a","placement":1} fails here on notice_id rather than inside the loop.
        reader.endObject()
        if (noticeId == null) {
            throw Util.missingProperty("noticeId", "notice_id", reader)
        }
        if (location == null) {
            throw Util.missingProperty("location", "location", reader)
        }
        if (placement == null) {
            throw Util.missingProperty("placement", "placement", reader)
        }

        // After the three checks above, smart casts let the required locals be passed as non-null
        // values.
        return NoticeImpression(
            noticeId = noticeId,
            location = location,
            placement = placement,
            title = title,
            url = url
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NoticeImpression?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("notice_id")
        longAdapter.toJson(writer, value_.noticeId)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("placement")
        intAdapter.toJson(writer, value_.placement)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * The capacity of 38 equals the length of "GeneratedJsonAdapter(NoticeImpression)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NoticeImpression").append(')')
    }
}
