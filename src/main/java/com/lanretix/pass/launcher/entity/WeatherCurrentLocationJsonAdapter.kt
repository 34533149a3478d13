/*
 * Reads and writes a WeatherCurrentLocation, in which latitude and longitude are required and
 * short_name may be absent or null. fromJson records in mask0 whether the defaulted parameter was
 * supplied. If it was, fromJson calls the ordinary constructor. Otherwise it calls Kotlin's
 * default-arguments constructor through reflection, so the class's own default fills the gap. That
 * reflective constructor is looked up once and cached in constructorRef.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherCurrentLocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherCurrentLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "short_name")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(), "latitude",
    )

    /**
     * Unlike the other adapters here, this one accepts JSON null, since shortName is nullable.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "shortName",
    )

    /**
     * Volatile, so a constructor cached by one thread is visible to the others. Two racing threads
     * may both look it up, which just repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WeatherCurrentLocation>? = null

    override fun fromJson(reader: JsonReader): WeatherCurrentLocation {
        var latitude: Double? = null
        var longitude: Double? = null
        var shortName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)

                // Clearing bit 2 marks shortName, the third parameter, as supplied even when its
                // JSON value is null, so an explicit null is kept rather than replaced by the
                // default.
                2 -> {
                    shortName = nullableStringAdapter.fromJson(reader)
                    // $mask is inverted.
                    mask0 = mask0 and 0b100.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With short_name present, -1 and 0b100.inv() gives 0xfffffffb, so no default is needed.
        // With it absent, the mask stays -1 and the else branch runs.
        return if (mask0 == 0xfffffffb.toInt()) {
            WeatherCurrentLocation(
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                shortName = shortName,
            )
        } else {
            // The parameter types must match the default-arguments constructor exactly: the three
            // properties, then the int mask, then the DEFAULT_CONSTRUCTOR_MARKER slot, which
            // receives null.
            val localConstructor = constructorRef ?: WeatherCurrentLocation::class.java
                .getDeclaredConstructor(
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            localConstructor.newInstance(
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                shortName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WeatherCurrentLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("short_name")
        nullableStringAdapter.toJson(writer, value.shortName)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(44)
        .append("GeneratedJsonAdapter(").append("WeatherCurrentLocation")
        .append(')')
        .toString()
}
