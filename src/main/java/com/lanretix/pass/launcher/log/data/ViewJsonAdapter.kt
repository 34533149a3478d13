/*
 * Reads and writes View objects as JSON objects with the keys location and source_location.
 * fromJson collects both values and tracks in a bit mask whether source_location appeared. If it
 * did, View is built directly. Otherwise a cached reflective handle to Kotlin's synthetic
 * default-argument constructor is called with the mask, so sourceLocation falls back to its
 * default.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ViewJsonAdapter(moshi: Moshi) : JsonAdapter<View>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "source_location")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sourceLocation")

    @Volatile
    private var constructorRef: Constructor<View>? = null

    override fun fromJson(reader: JsonReader): View? {
        var location: String? = null
        var sourceLocation: String? = null

        // Bit 1 belongs to sourceLocation, the second constructor parameter. It is cleared even
        // for an explicit JSON null, so that null replaces the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> location =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location",
                        "location",
                        reader
                    )

                1 -> {
                    sourceLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"location":"a"} leaves mask0 at -1 and takes the reflective path; adding
        // source_location gives 0xfffffffd and the direct call.
        if (mask0 == 0xfffffffd.toInt()) {
            return View(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                sourceLocation = sourceLocation,
            )
        }
        // The types must be String, String, the primitive int mask and the marker class, matching
        // the synthetic constructor, or the lookup throws.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<View> = this.constructorRef
            ?: View::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            location ?: throw Util.missingProperty("location", "location", reader),
            sourceLocation,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: View?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("source_location")
        nullableStringAdapter.toJson(writer, value.sourceLocation)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(26).apply {
            append("GeneratedJsonAdapter(").append("View")
            append(')')
        }.toString()
}
