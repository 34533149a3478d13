/*
 * Reads and writes LOLaLoginState as a JSON object whose keys equal the property names. fromJson
 * accepts keys in any order, skips unknown ones, and fails if expiresIn or issuedDate is absent or
 * null. The four string properties may be absent or null and then stay null. toJson writes all six
 * keys in a fixed order.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * A `JsonAdapter` for [LOLaLoginState] with the following properties:
 *
 * - `accessToken: String?`
 * - `expiresIn: Long`
 * - `idToken: String?`
 * - `auoneToken: String?`
 * - `auoneUrl: String?`
 * - `issuedDate: Date`
 */
internal class LOLaLoginStateJsonAdapter(moshi: Moshi) : JsonAdapter<LOLaLoginState>() {

    /**
     * Indexes 0 to 5 here are the case labels in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken",
        "expiresIn", "idToken", "auoneToken", "auoneUrl", "issuedDate")

    /**
     * This one nullable string adapter serves accessToken, idToken, auoneToken and auoneUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiresIn")

    /**
     * Date parsing and formatting depend on whatever adapter the supplied Moshi holds for Date.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "issuedDate")

    /**
     * No defaults apply here: every property is set from what was read, and an absent string key
     * leaves it null.
     */
    override fun fromJson(reader: JsonReader): LOLaLoginState {
        var accessToken: String? = null
        var expiresIn: Long? = null
        var idToken: String? = null
        var auoneToken: String? = null
        var auoneUrl: String? = null
        var issuedDate: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                // A null expiresIn throws at once; an absent one is only detected after the object
                // ends.
                1 -> expiresIn = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
                2 -> idToken = nullableStringAdapter.fromJson(reader)
                3 -> auoneToken = nullableStringAdapter.fromJson(reader)
                4 -> auoneUrl = nullableStringAdapter.fromJson(reader)
                5 -> issuedDate = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("issuedDate", "issuedDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing expiresIn or issuedDate throws here, after endObject has already consumed the
        // object.
        return LOLaLoginState(
            accessToken = accessToken,
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
            idToken = idToken,
            auoneToken = auoneToken,
            auoneUrl = auoneUrl,
            issuedDate = issuedDate ?: throw Util.missingProperty("issuedDate", "issuedDate",
                    reader)
        )
    }

    /**
     * A null value is refused, as in the InitCondition adapter.
     */
    override fun toJson(writer: JsonWriter, value: LOLaLoginState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("expiresIn")
        longAdapter.toJson(writer, value.expiresIn)
        writer.name("idToken")
        nullableStringAdapter.toJson(writer, value.idToken)
        writer.name("auoneToken")
        nullableStringAdapter.toJson(writer, value.auoneToken)
        writer.name("auoneUrl")
        nullableStringAdapter.toJson(writer, value.auoneUrl)
        writer.name("issuedDate")
        dateAdapter.toJson(writer, value.issuedDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LOLaLoginState)"
}
