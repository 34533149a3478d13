/*
 * Converts between JSON objects and Nazs values with Moshi, reading the keys applitype, hashedid,
 * adId and bundle and writing all four back in that order. fromJson walks the object once, filling
 * locals and clearing bit 0 of a mask when applitype is seen, then picks a constructor from that
 * mask. A missing applitype sends construction through Kotlin's default-argument constructor,
 * which is found by reflection and cached in constructorRef. toJson rejects a null value, so wrap
 * the adapter with nullSafe for nullable use.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class NazsJsonAdapter(moshi: Moshi) : JsonAdapter<Nazs>() {
    /**
     * The index of each name here is the case number matched in fromJson, so this order must stay
     * in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applitype", "hashedid", "adId",
        "bundle")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "applitype")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "hashedid")
    /**
     * Caches the reflective constructor, and volatile makes a lookup done on one thread visible to
     * others, though concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Nazs>? = null

    override fun fromJson(reader: JsonReader): Nazs {
        var applitype = 0
        var hashedid: String? = null
        var adId: String? = null
        var bundle: String? = null
        // A set bit i means parameter i was absent and should take its default, and only bit 0
        // (applitype) is ever cleared here. For example {"hashedid":"h","adId":"a","bundle":"b"}
        // leaves 0xffffffff, so the reflective branch runs and the 0 held in applitype is ignored.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    applitype = intAdapter.fromJson(reader) ?: throw unexpectedNull("applitype",
                        "applitype", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // An explicit JSON null throws here, while an absent key is only reported after
                // the object ends, and a repeated key overwrites the earlier value.
                1 -> hashedid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("hashedid",
                    "hashedid", reader)
                2 -> adId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("adId", "adId",
                    reader)
                3 -> bundle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bundle",
                    "bundle", reader)
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only when applitype was read, so the plain constructor can
        // take every value directly.
        @Suppress("UNCHECKED_CAST")
        if (mask == 0xfffffffe.toInt()) {
            return Nazs(
                applitype = applitype,
                hashedid = hashedid ?: throw missingProperty("hashedid", "hashedid", reader),
                adId = adId ?: throw missingProperty("adId", "adId", reader),
                bundle = bundle ?: throw missingProperty("bundle", "bundle", reader)
            )
        } else {
            val localConstructor: Constructor<Nazs> = this.constructorRef ?:
                Nazs::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last two arguments are the mask and a null marker, which the default-argument
            // constructor's signature requires.
            return localConstructor.newInstance(
                applitype,
                hashedid ?: throw missingProperty("hashedid", "hashedid", reader),
                adId ?: throw missingProperty("adId", "adId", reader),
                bundle ?: throw missingProperty("bundle", "bundle", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Nazs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applitype")
        intAdapter.toJson(writer, value_.applitype)
        writer.name("hashedid")
        stringAdapter.toJson(writer, value_.hashedid)
        writer.name("adId")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("bundle")
        stringAdapter.toJson(writer, value_.bundle)
        writer.endObject()
    }

    /**
     * A capacity of 26 is exactly 21 characters for the prefix, 4 for Nazs and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Nazs").append(')')
    }
}
