/*
 * Reads and writes View log entries as JSON objects with keys location, source_location and url.
 * fromJson gathers the fields into locals and tracks in a bit mask which defaulted properties
 * appeared. When both appeared it calls the constructor directly; otherwise it uses the reflective
 * defaults constructor, cached in constructorRef after its first lookup. toJson writes the three
 * keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ViewJsonAdapter(moshi: Moshi) : JsonAdapter<View>() {
    /**
     * Index 0 is the required location; indexes 1 and 2 are the defaulted properties and double as
     * their mask bit numbers.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("location", "source_location", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "location")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sourceLocation")

    /**
     * Filled on the first read that lacks source_location or url; later reads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<View>? = null

    override fun fromJson(reader: JsonReader): View {
        reader.beginObject()
        var mask0 = -1
        var location: String? = null
        var sourceLocation: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for location throws here, while a missing location throws after the
                // loop.
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location",
                        "location", reader)
                1 -> {
                    sourceLocation = nullableStringAdapter.fromJson(reader)
                    // Cleared even for a null value, so an explicit null is kept rather than
                    // replaced by the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared. A payload holding only location leaves mask0
        // at -1, so the reflective branch runs and both optional properties take their defaults.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            View(
                    location = location ?: throw Util.missingProperty("location", "location",
                            reader),
                    sourceLocation = sourceLocation,
                    url = url)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
            View::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the constructor order, then the mask selecting which defaults
            // apply, then null for the marker parameter.
            localConstructor.newInstance(
                    location ?: throw Util.missingProperty("location", "location", reader),
                    sourceLocation,
                    url,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: View?) {
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("source_location")
        nullableStringAdapter.toJson(writer, value_.sourceLocation)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 26 equals 21 prefix characters, 4 for View and the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("View").append(')')
    }
}
