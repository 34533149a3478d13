/*
 * Converts MenuImpression to and from a JSON object with location, placement and target keys.
 * fromJson handles keys by their position in options and passes over unknown ones. Explicit nulls
 * fail during the loop and absent keys fail after it, so a returned object always has all three
 * fields. toJson emits the keys in one fixed order.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenuImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<MenuImpression>() {
    /**
     * The indices returned by selectName come from this order, which the when branches below
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location",
            "placement", "target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "placement")

    override fun fromJson(reader: JsonReader): MenuImpression {
        var location: String? = null
        var placement: Int? = null
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlisted keys give -1 and are skipped together with their values. A later duplicate
            // of a listed key replaces the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    location = this.stringAdapter.fromJson(reader)
                    // A present but null value fails here with unexpectedNull, which separates it
                    // from a missing key.
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                1 -> {
                    placement = this.intAdapter.fromJson(reader)
                    if (placement == null) {
                        throw Util.unexpectedNull("placement", "placement", reader)
                    }
                }
                2 -> {
                    target = this.stringAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks come after endObject because any key may be the last one in the object.
        if (location == null) {
            throw Util.missingProperty("location", "location", reader)
        }
        if (placement == null) {
            throw Util.missingProperty("placement", "placement", reader)
        }
        if (target == null) {
            throw Util.missingProperty("target", "target", reader)
        }
        return MenuImpression(location, placement, target)
    }

    override fun toJson(writer: JsonWriter, value_: MenuImpression?) {
        // Null input throws NullPointerException; writing a JSON null requires wrapping the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        this.stringAdapter.toJson(writer, value_.location)
        writer.name("placement")
        this.intAdapter.toJson(writer, value_.placement)
        writer.name("target")
        this.stringAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 characters for "GeneratedJsonAdapter(", 14 for "MenuImpression"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MenuImpression")
            .append(')')
    }
}
