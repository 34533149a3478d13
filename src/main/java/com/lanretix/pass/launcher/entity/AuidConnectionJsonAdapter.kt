/*
 * Converts AuidConnection to and from a JSON object with Moshi. Reading fills one nullable local
 * per property as keys arrive in any order. It builds the object only after the closing brace, so
 * a key that never appears fails with a missing-property error, while an explicit null fails at
 * once. Writing always emits all five keys in a fixed order, reusing the three delegate adapters
 * created from the Moshi instance.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuidConnectionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AuidConnection>() {
    /**
     * Indices 0 to 4 follow this order, and the when branches in fromJson rely on it; reordering
     * these names without the branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("system_auid",
            "user_id", "enabled", "created_at", "updated_at")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "systemAuid")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userId")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): AuidConnection {
        var systemAuid: String? = null
        var userId: Int? = null
        var enabled: Boolean? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options or -1; a key that appears twice simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null here throws immediately, naming both the Kotlin property and the
                // JSON key.
                0 -> systemAuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemAuid", "system_auid", reader)
                1 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                2 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                3 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                4 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared; for example, an object lacking
        // "enabled" throws missingProperty rather than defaulting to false.
        return AuidConnection(
                systemAuid = systemAuid ?: throw Util.missingProperty("systemAuid",
                        "system_auid", reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt",
                        "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt",
                        "updated_at", reader))
    }

    /**
     * Keys are written in the same order as options, and a null value is rejected, so callers
     * needing null support must wrap the adapter.
     */
    override fun toJson(writer: JsonWriter, value_: AuidConnection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("system_auid")
        stringAdapter.toJson(writer, value_.systemAuid)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AuidConnection" + ")"
    }
}
