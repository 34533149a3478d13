/*
 * Converts ClickWeatherSetPopup to and from JSON objects with Moshi. Reading walks the object's
 * keys once and stores each value in a local. A bit mask records which of the defaulted setting
 * fields appeared. The primary constructor is used when all of them appeared; otherwise a cached,
 * reflectively found defaults constructor is used. Writing emits all five keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClickWeatherSetPopupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClickWeatherSetPopup>() {

    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson: 0 location, 1 target, 2 to 4 the setting keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("location", "target", "setting_region", "setting_prefecture",
            "setting_city")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "location")

    /**
     * Shared by the three setting fields. Unlike location and target, a JSON null read through it
     * is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "settingRegion")

    @Volatile
    private var constructorRef: Constructor<ClickWeatherSetPopup>? = null

    override fun fromJson(reader: JsonReader): ClickWeatherSetPopup {
        var location: String? = null
        var target: String? = null
        var settingRegion: String? = null
        var settingPrefecture: String? = null
        var settingCity: String? = null
        // Starts with all bits set. Bits 2, 3 and 4 match the constructor positions of
        // settingRegion, settingPrefecture and settingCity, and a set bit tells the defaults
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails here with unexpectedNull, while a key that
                // never appears fails later with missingProperty.
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> target = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                2 -> {
                    settingRegion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    settingPrefecture = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    settingCity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 (values 4, 8 and 16) cleared. It matches only when
        // all three setting keys were read, even if their values were null.
        if (mask0 == 0xffffffe3.toInt()) {
            // Every parameter with a default was present, so call the primary constructor.
            return ClickWeatherSetPopup(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader),
                settingRegion = settingRegion,
                settingPrefecture = settingPrefecture,
                settingCity = settingCity)
        }

        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<ClickWeatherSetPopup> = this.constructorRef ?:
        ClickWeatherSetPopup::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Example: if only setting_region was read, mask0 is 0xfffffffb. Bits 3 and 4 stay set, so
        // prefecture and city take their null defaults. The final null fills the marker parameter.
        return localConstructor.newInstance(
            location ?: throw Util.missingProperty("location", "location", reader),
            target ?: throw Util.missingProperty("target", "target", reader),
            settingRegion,
            settingPrefecture,
            settingCity,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ClickWeatherSetPopup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("setting_region")
        // Whether a null setting shows up as an explicit null entry depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.settingRegion)
        writer.name("setting_prefecture")
        nullableStringAdapter.toJson(writer, value.settingPrefecture)
        writer.name("setting_city")
        nullableStringAdapter.toJson(writer, value.settingCity)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ClickWeatherSetPopup").append(')')
        }
    }
}
