/*
 * Converts Click to and from JSON, where location and target are required strings and
 * source_location, before_settings and after_settings are nullable. fromJson records which
 * optional keys appeared by clearing bits in a mask. When all three appeared, it calls the Click
 * constructor directly. Otherwise it invokes Kotlin's synthetic default-arguments constructor
 * through reflection, so omitted properties take their declared defaults. That constructor is
 * looked up lazily and cached in a volatile field shared across calls, and toJson writes the five
 * keys in option order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Click>() {
    public override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Click").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("location", "target", "source_location",
        "before_settings", "after_settings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "location")

    /**
     * Separate nullable delegate for the three optional properties, so a JSON null is stored
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sourceLocation")

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, both
     * look it up and either result is usable.
     */
    @Volatile
    private var constructorRef: Constructor<Click>? = null

    override fun fromJson(reader: JsonReader): Click {
        var location: String? = null
        var target: String? = null
        var sourceLocation: String? = null
        var beforeSettings: String? = null
        var afterSettings: String? = null
        // Mask for the default-arguments constructor: it starts with every bit set, and bits 2, 3
        // and 4 (values 4, 8, 16) are cleared as the matching optional keys are read; a bit still
        // set means use that parameter's default.
        var flag = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                    "location", reader)
                1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                    "target", reader)
                2 -> {
                    sourceLocation = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces any default instead of falling back to it.
                    flag = flag and 4.inv()
                }
                3 -> {
                    beforeSettings = nullableStringAdapter.fromJson(reader)
                    flag = flag and 8.inv()
                }
                4 -> {
                    afterSettings = nullableStringAdapter.fromJson(reader)
                    flag = flag and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing 4, 8 and 16 from -1 gives -1 - 28 = -29, so this equality holds only when all
        // three optional keys were present and no defaults are needed.
        if (flag == -29) {
            @Suppress("UNCHECKED_CAST") return Click(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader),
                sourceLocation = sourceLocation,
                beforeSettings = beforeSettings,
                afterSettings = afterSettings
            )
        } else {
            // Example: if only source_location is present, flag is -5, with bits 8 and 16 still
            // set, so this path runs and defaults fill before_settings and after_settings.
            val localConstructor: Constructor<Click> = this.constructorRef ?:
                Click::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it
				}
			// Arguments follow the synthetic signature: the five properties, then the mask, then
			// null for the marker parameter; the required properties are still checked before the
			// call.
			return localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                sourceLocation,
                beforeSettings,
                afterSettings,
                flag,
                null
            )
        }
    }

    /**
     * A null argument throws; the optional properties go through the nullable delegate, so their
     * null values are passed on rather than rejected.
     */
    override fun toJson(writer: JsonWriter, value: Click?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("source_location")
        nullableStringAdapter.toJson(writer, value.sourceLocation)
        writer.name("before_settings")
        nullableStringAdapter.toJson(writer, value.beforeSettings)
        writer.name("after_settings")
        nullableStringAdapter.toJson(writer, value.afterSettings)
        writer.endObject()
    }
}
