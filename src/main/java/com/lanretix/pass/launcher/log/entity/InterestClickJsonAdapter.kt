/*
 * Converts InterestClick to and from JSON objects with Moshi. fromJson reads the object's keys in
 * any order, matches each against options by index and keeps every value in a local variable,
 * while a bitmask records which of the eight defaulted properties appeared. When all eight
 * appeared, it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * default-argument constructor, which is looked up once by reflection and cached in
 * constructorRef. toJson writes all ten keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter that reads and writes [InterestClick] as JSON.
 */
class InterestClickJsonAdapter(moshi: Moshi) : JsonAdapter<InterestClick>() {

    /**
     * Each name's position here is the case number in fromJson's when, so reordering or inserting
     * a name without renumbering those cases would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "target",
        "name",
        "is_economy",
        "is_domestic",
        "is_international",
        "is_technology",
        "is_entertainment",
        "is_sports",
        "is_gourmet"
    )

    /**
     * location and target share this adapter, and JSON null is caught by the explicit checks in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "location"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * All seven is_* properties share this adapter. Asking for the boxed Integer type makes Moshi
     * hand back a null-tolerant adapter, so a JSON null reads as Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "isEconomy"
    )

    @Volatile
    private var constructorRef: Constructor<InterestClick>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InterestClick)"

    override fun fromJson(reader: JsonReader): InterestClick {
        var location: String? = null
        var target: String? = null
        var name: String? = null
        var isEconomy: Int? = null
        var isDomestic: Int? = null
        var isInternational: Int? = null
        var isTechnology: Int? = null
        var isEntertainment: Int? = null
        var isSports: Int? = null
        var isGourmet: Int? = null
        // All 32 bits start set, and reading each optional property clears its bit (name is bit 2,
        // is_gourmet is bit 9). A bit still set later tells the synthetic constructor to use that
        // parameter's default. Bits 0 and 1 are never cleared.
        var mask0 = -0x1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null value fails here as an unexpected null. A
                // key that is absent fails after the loop as a missing property.
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "location",
                    "location",
                    reader
                )
                1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "target",
                    "target",
                    reader
                )
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property is set to null
                    // rather than left to its default.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isEconomy = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isDomestic = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    isInternational = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    isTechnology = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    isEntertainment = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    isSports = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    isGourmet = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        reader.endObject()
        // -1021 is -1 with bits 2 through 9 cleared (4+8+16+32+64+128+256+512 = 1020), meaning
        // every defaulted property was present, so the plain constructor suffices. For example,
        // input holding only location, target and name leaves mask0 at -5 and takes the reflective
        // path below.
        if (mask0 == -1021) {
            return InterestClick(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader),
                name = name,
                isEconomy = isEconomy,
                isDomestic = isDomestic,
                isInternational = isInternational,
                isTechnology = isTechnology,
                isEntertainment = isEntertainment,
                isSports = isSports,
                isGourmet = isGourmet
            )
        }

        // The parameter types mirror the primary constructor, followed by the primitive int mask
        // and the marker type that select Kotlin's synthetic default-argument constructor. This
        // list must change whenever InterestClick's properties change.
        val constructor = this.constructorRef
            ?: InterestClick::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                this@InterestClickJsonAdapter.constructorRef = this
            }
        // mask0 fills the mask slot and null fills the marker slot. location and target are still
        // checked here because no mask bit guards their absence.
        return constructor.newInstance(
            location ?: throw Util.missingProperty("location", "location", reader),
            target ?: throw Util.missingProperty("target", "target", reader),
            name,
            isEconomy,
            isDomestic,
            isInternational,
            isTechnology,
            isEntertainment,
            isSports,
            isGourmet,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, interestClick: InterestClick?) {
        // Null input is refused, so callers who must write null wrap this adapter with nullSafe().
        if (interestClick == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and whether a null pair is emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, interestClick.location)
        writer.name("target")
        stringAdapter.toJson(writer, interestClick.target)
        writer.name("name")
        nullableStringAdapter.toJson(writer, interestClick.name)
        writer.name("is_economy")
        nullableIntAdapter.toJson(writer, interestClick.isEconomy)
        writer.name("is_domestic")
        nullableIntAdapter.toJson(writer, interestClick.isDomestic)
        writer.name("is_international")
        nullableIntAdapter.toJson(writer, interestClick.isInternational)
        writer.name("is_technology")
        nullableIntAdapter.toJson(writer, interestClick.isTechnology)
        writer.name("is_entertainment")
        nullableIntAdapter.toJson(writer, interestClick.isEntertainment)
        writer.name("is_sports")
        nullableIntAdapter.toJson(writer, interestClick.isSports)
        writer.name("is_gourmet")
        nullableIntAdapter.toJson(writer, interestClick.isGourmet)
        writer.endObject()
    }
}
