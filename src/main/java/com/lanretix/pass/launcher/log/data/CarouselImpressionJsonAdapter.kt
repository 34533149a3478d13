/*
 * Converts CarouselImpression to and from JSON. fromJson reads each known name into a local
 * variable. For every defaulted property that appears, it clears one bit of a mask. Once the
 * object is read, the mask decides the path: if every defaulted property was present, the primary
 * constructor runs directly. Otherwise a cached reflective call to the synthetic defaults
 * constructor runs, and it fills in the absent values. toJson writes all twelve properties in a
 * fixed order.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CarouselImpressionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CarouselImpression>() {

    /**
     * selectName returns the position of a matched name in this list, so this order must match the
     * branch numbers in fromJson's when and the property order in the constructor.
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
        "carousel_order",
        "carousel_title",
        "carousel_image_caption",
        "carousel_number"
    )

    /**
     * A single String adapter serves all ten string properties, and a single Int? adapter serves
     * all three integer properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "placement")

    /**
     * Caches the defaults constructor after the first reflective lookup. If two calls race, each
     * may do the lookup and assign it, but both resolve the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CarouselImpression>? = null

    override fun fromJson(reader: JsonReader): CarouselImpression {
        var location: String? = null
        var placement: Int? = null
        var adType: String? = null
        var adImageSize: String? = null
        var linkType: String? = null
        var advertiserName: String? = null
        var callToAction: String? = null
        var bidId: String? = null
        var carouselOrder: Int? = null
        var carouselTitle: String? = null
        var carouselImageCaption: String? = null
        var carouselNumber: Int? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result means the name is not in options, so both the name and its value are
            // skipped rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null string property throws at once. A
                    // missing property is only reported after the object ends.
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location", "location", reader
                    )
                }
                1 -> {
                    // placement, carouselOrder and carouselNumber accept JSON null. Reading them
                    // still counts as present, so their bits are cleared.
                    placement = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    adType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adType", "ad_type", reader
                    )
                }
                3 -> {
                    adImageSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adImageSize", "ad_image_size", reader
                    )
                }
                4 -> {
                    linkType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkType", "link_type", reader
                    )
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    advertiserName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "advertiserName", "advertiser_name", reader
                    )
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    callToAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "callToAction", "call_to_action", reader
                    )
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    bidId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bidId", "bid_id", reader
                    )
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    carouselOrder = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    carouselTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "carouselTitle", "carousel_title", reader
                    )
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    carouselImageCaption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "carouselImageCaption", "carousel_image_caption", reader
                    )
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    carouselNumber = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
            }
        }
        reader.endObject()
        // Bits 0, 2 and 3 belong to the required properties and are never cleared. All nine
        // defaulted bits (1 and 4 to 11) are cleared only when every defaulted property was read,
        // which leaves 0xFFFFF00D. In that case every String local is non-null and the casts hold.
        // If any are missing, for example when only location, ad_type and ad_image_size are given,
        // the mask stays -1 and the else branch runs.
        return if (mask == 0xFFFFF00D.toInt()) {
            CarouselImpression(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                placement = placement,
                adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
                adImageSize = adImageSize ?: throw Util.missingProperty(
                    "adImageSize", "ad_image_size", reader
                ),
                linkType = linkType as String,
                advertiserName = advertiserName as String,
                callToAction = callToAction as String,
                bidId = bidId as String,
                carouselOrder = carouselOrder,
                carouselTitle = carouselTitle as String,
                carouselImageCaption = carouselImageCaption as String,
                carouselNumber = carouselNumber
            )
        } else {
            // The signature is the twelve property types, then an int for the mask, then the
            // marker type. This is the constructor Kotlin emits for default arguments.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: CarouselImpression::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                this@CarouselImpressionJsonAdapter.constructorRef = this
            }
            // Each bit still set in mask tells the constructor to ignore the matching argument,
            // which may be null here, and use the declared default instead. The trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                location ?: throw Util.missingProperty("location", "location", reader),
                placement,
                adType ?: throw Util.missingProperty("adType", "ad_type", reader),
                adImageSize ?: throw Util.missingProperty("adImageSize", "ad_image_size", reader),
                linkType,
                advertiserName,
                callToAction,
                bidId,
                carouselOrder,
                carouselTitle,
                carouselImageCaption,
                carouselNumber,
                mask,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written. To write nullable values, wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CarouselImpression?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        // A null Int is passed to the writer as JSON null. The writer's serializeNulls setting
        // decides whether the name is kept in the output.
        writer.name("placement")
        nullableIntAdapter.toJson(writer, value.placement)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("ad_image_size")
        stringAdapter.toJson(writer, value.adImageSize)
        writer.name("link_type")
        stringAdapter.toJson(writer, value.linkType)
        writer.name("advertiser_name")
        stringAdapter.toJson(writer, value.advertiserName)
        writer.name("call_to_action")
        stringAdapter.toJson(writer, value.callToAction)
        writer.name("bid_id")
        stringAdapter.toJson(writer, value.bidId)
        writer.name("carousel_order")
        nullableIntAdapter.toJson(writer, value.carouselOrder)
        writer.name("carousel_title")
        stringAdapter.toJson(writer, value.carouselTitle)
        writer.name("carousel_image_caption")
        stringAdapter.toJson(writer, value.carouselImageCaption)
        writer.name("carousel_number")
        nullableIntAdapter.toJson(writer, value.carouselNumber)
        writer.endObject()
    }

    /**
     * The builder's initial capacity is 40, and the result is
     * GeneratedJsonAdapter(CarouselImpression).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CarouselImpression").append(')')
    }
}
