/*
 * Converts AdImpression to and from a JSON object with snake_case keys, and reads the fields in
 * any order. fromJson matches each name against options and puts the value in a local variable. It
 * also tracks in a bit mask which optional properties were present. After the closing brace it
 * either calls the primary constructor or, if any optional key was absent, the defaults
 * constructor, which is looked up once by reflection and cached in constructorRef. location,
 * adType and adImageSize are required: a JSON null or an absent key throws.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdImpressionJsonAdapter(moshi: Moshi) : JsonAdapter<AdImpression>() {
    /**
     * The position of each name is the index selectName returns and the when branches in fromJson
     * match, so reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "placement",
        "ad_type",
        "ad_image_size",
        "link_type",
        "advertiser_name",
        "call_to_action",
        "bid_id",
        "carousel_title",
        "carousel_number",
    )

    /**
     * Shared by the three required string properties; fromJson turns a null result from it into
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "location")

    /**
     * Uses the boxed Int type, so placement and carouselNumber can hold a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "placement")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "linkType")

    /**
     * Cached defaults constructor. It is volatile so a value stored by one thread is visible to
     * others; a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdImpression>? = null

    override fun fromJson(reader: JsonReader): AdImpression {
        reader.beginObject()
        // A cleared bit marks an optional property that was read from the JSON
        var mask0 = -1
        var location: String? = null
        var placement: Int? = null
        var adType: String? = null
        var adImageSize: String? = null
        var linkType: String? = null
        var advertiserName: String? = null
        var callToAction: String? = null
        var bidId: String? = null
        var carouselTitle: String? = null
        var carouselNumber: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required name fails here at once; an absent name is
                // caught later by missingProperty.
                0 -> location = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> {
                    // An explicit null is stored and still clears the bit, so the constructor
                    // receives null rather than the declared default.
                    placement = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> adType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adType", "ad_type", reader)
                3 -> adImageSize = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adImageSize", "ad_image_size", reader)
                4 -> {
                    linkType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    advertiserName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    callToAction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    bidId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    carouselTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    carouselNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Consumes unknown names together with their values, so the reader is left at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties present: no defaults are needed
        if (mask0 == -1011) {
            return AdImpression(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                placement = placement,
                adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
                adImageSize = adImageSize ?: throw Util.missingProperty("adImageSize",
                    "ad_image_size", reader),
                linkType = linkType,
                advertiserName = advertiserName,
                callToAction = callToAction,
                bidId = bidId,
                carouselTitle = carouselTitle,
                carouselNumber = carouselNumber
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing optional properties
        val localConstructor: Constructor<AdImpression> = this.constructorRef
            ?: AdImpression::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: JSON with only location, ad_type and ad_image_size keeps mask0 at -1, so every
        // optional parameter takes its default and the null locals passed for them are ignored.
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(
            location ?: throw Util.missingProperty("location", "location", reader),
            placement,
            adType ?: throw Util.missingProperty("adType", "ad_type", reader),
            adImageSize ?: throw Util.missingProperty("adImageSize", "ad_image_size", reader),
            linkType,
            advertiserName,
            callToAction,
            bidId,
            carouselTitle,
            carouselNumber,
            mask0,
            null
        )
    }

    /**
     * Writes all ten keys, the optional ones included, in the same order as options. A null root
     * is rejected, not written as JSON null.
     */
    override fun toJson(writer: JsonWriter, impression: AdImpression?) {
        if (impression == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, impression.location)
        writer.name("placement")
        nullableIntAdapter.toJson(writer, impression.placement)
        writer.name("ad_type")
        stringAdapter.toJson(writer, impression.adType)
        writer.name("ad_image_size")
        stringAdapter.toJson(writer, impression.adImageSize)
        writer.name("link_type")
        nullableStringAdapter.toJson(writer, impression.linkType)
        writer.name("advertiser_name")
        nullableStringAdapter.toJson(writer, impression.advertiserName)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, impression.callToAction)
        writer.name("bid_id")
        nullableStringAdapter.toJson(writer, impression.bidId)
        writer.name("carousel_title")
        nullableStringAdapter.toJson(writer, impression.carouselTitle)
        writer.name("carousel_number")
        nullableIntAdapter.toJson(writer, impression.carouselNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact length of the result: 21 for the prefix, 12 for the class name
        // and 1 for the parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("AdImpression")
            append(')')
        }
    }
}
