/*
 * Reads and writes AuIdInquiry as a JSON object with the keys point_sum, card_balance and
 * is_ponta_link. All three fields are optional: a missing or null key leaves the field null, and
 * unknown keys are skipped. Writing always emits all three keys. One nullable Long adapter serves
 * both numeric fields.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuIdInquiryJsonAdapter(moshi: Moshi) : JsonAdapter<AuIdInquiry>() {

    /**
     * The order of these options fixes the indices used by the when below: 0 is point_sum, 1 is
     * card_balance and 2 is is_ponta_link.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("point_sum", "card_balance", "is_ponta_link")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "pointSum"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isPontaLink"
        )

    override fun fromJson(reader: JsonReader): AuIdInquiry {
        var pointSum: Long? = null
        var cardBalance: Long? = null
        var isPontaLink: Boolean? = null

        reader.beginObject()
        // Duplicate keys are not rejected; a later occurrence overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pointSum = nullableLongAdapter.fromJson(reader)
                1 -> cardBalance = nullableLongAdapter.fromJson(reader)
                2 -> isPontaLink = nullableBooleanAdapter.fromJson(reader)
                else -> {
                    // An unknown member is discarded whole, name and value, so parsing continues
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuIdInquiry(
            pointSum = pointSum,
            cardBalance = cardBalance,
            isPontaLink = isPontaLink
        )
    }

    override fun toJson(writer: JsonWriter, value: AuIdInquiry?) {
        // A null top-level value is refused; callers wanting nullable output must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point_sum")
        nullableLongAdapter.toJson(writer, value.pointSum)

        writer.name("card_balance")
        nullableLongAdapter.toJson(writer, value.cardBalance)

        writer.name("is_ponta_link")
        nullableBooleanAdapter.toJson(writer, value.isPontaLink)

        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(33).append("GeneratedJsonAdapter(").append("AuIdInquiry")
            .append(')') as StringBuilder).toString()
    }
}
