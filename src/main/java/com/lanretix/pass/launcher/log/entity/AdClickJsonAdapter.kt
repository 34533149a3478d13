/*
 * Converts AdClick objects to and from JSON with Moshi, mapping snake_case keys to properties
 * through the options table, whose order fixes the index that selectName returns. fromJson accepts
 * keys in any order and rejects a null or missing location, ad_type or ad_image_size. It records
 * in a bit mask which optional keys appeared. When all of them did, it calls the primary
 * constructor; otherwise it calls AdClick's default-argument constructor through reflection, so
 * absent keys get their declared defaults. toJson writes all nineteen keys in a fixed order, and
 * the three child adapters plus the cached constructor are the only state shared across calls.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class AdClickJsonAdapter(moshi: Moshi) : JsonAdapter<AdClick>() {
    /**
     * The position of each name is the index selectName returns, and both the when branches and
     * the mask bits in fromJson follow that order, so inserting or reordering a key means
     * renumbering both.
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
        "carousel_number",
        "target",
        "search_type",
        "ad_title",
        "video_session_id",
        "video_auto_play_state",
        "ad_click_place",
        "ad_video_play_state",
    )

    /**
     * Reads and writes the three required string keys; a JSON null read through it comes back as
     * null and is then rejected by the checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")
    /**
     * Boxed Int adapter for placement and the two carousel numbers, so a JSON null yields a null
     * Int instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),"placement")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),"linkType")

    @Volatile
    private var constructorRef: Constructor<AdClick>? = null

    /**
     * Names outside options are skipped, and a key repeated in the input keeps its last value
     * because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): AdClick {
        reader.beginObject()
        // Each read optional property clears its bit so the defaults constructor knows which values were given
        var mask0 = -1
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
        var target: String? = null
        var searchType: String? = null
        var adTitle: String? = null
        var videoSessionId: String? = null
        var adVideoAutoPlayState: String? = null
        var adClickPlace: String? = null
        var adVideoPlayState: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys never touch mask0; an explicit null is rejected here at once,
                // while a key that never appears is caught after the loop.
                0 -> {
                    location = stringAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                // Optional keys clear bit i for options index i even when the value read is null,
                // so an explicit null is passed as given instead of being replaced by the declared
                // default.
                1 -> {
                    placement = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    adType = stringAdapter.fromJson(reader)
                    if (adType == null) {
                        throw Util.unexpectedNull("adType", "ad_type", reader)
                    }
                }
                3-> {
                    adImageSize = stringAdapter.fromJson(reader)
                    if (adImageSize == null) {
                        throw Util.unexpectedNull("adImageSize", "ad_image_size", reader)
                    }
                }
                4 -> {
                    linkType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    advertiserName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    callToAction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    bidId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    carouselOrder = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    carouselTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    carouselImageCaption = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    carouselNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    searchType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    adTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    videoSessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    adVideoAutoPlayState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    adClickPlace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    adVideoPlayState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                -1 -> {
                    // The unknown name is consumed together with its value, whatever its type, so
                    // extra keys never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: use the primary constructor
        if (mask0 == -524275) {
            // Needed because a required key that never appeared leaves its local null;
            // missingProperty reports the key as absent rather than as null.
            if (location == null) {
                throw Util.missingProperty("location", "location", reader)
            }
            if (adType == null) {
                throw Util.missingProperty("adType", "ad_type", reader)
            }
            if (adImageSize == null) {
                throw Util.missingProperty("adImageSize", "ad_image_size", reader)
            }
            return AdClick(
                location,
                placement,
                adType,
                adImageSize,
                linkType,
                advertiserName,
                callToAction,
                bidId,
                carouselOrder,
                carouselTitle,
                carouselImageCaption,
                carouselNumber,
                target,
                searchType,
                adTitle,
                videoSessionId,
                adVideoAutoPlayState,
                adClickPlace,
                adVideoPlayState
            )
        }
        // Kotlin's default-argument constructor takes the nineteen values, then an Int whose set
        // bits select the declared default for that parameter, then a marker argument. The listed
        // types must match AdClick's constructor parameters exactly, or getDeclaredConstructor
        // throws.
        val localConstructor: Constructor<AdClick> = this.constructorRef
            ?: AdClick::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, input with only location, ad_type and ad_image_size leaves mask0 at -1, so
        // every optional parameter takes its default and the null locals passed for those
        // parameters are ignored.
        return localConstructor.newInstance(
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
            target,
            searchType,
            adTitle,
            videoSessionId,
            adVideoAutoPlayState,
            adClickPlace,
            adVideoPlayState,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes all nineteen keys in a fixed order, including optional ones that hold null; Moshi's
     * JsonWriter emits those as null only when serializeNulls is on and otherwise drops the name.
     * A null AdClick itself is rejected, so callers that need null output must wrap this adapter
     * with nullSafe().
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AdClick?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("placement")
        nullableIntAdapter.toJson(writer, value.placement)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("ad_image_size")
        stringAdapter.toJson(writer, value.adImageSize)
        writer.name("link_type")
        nullableStringAdapter.toJson(writer, value.linkType)
        writer.name("advertiser_name")
        nullableStringAdapter.toJson(writer, value.advertiserName)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, value.callToAction)
        writer.name("bid_id")
        nullableStringAdapter.toJson(writer, value.bidId)
        writer.name("carousel_order")
        nullableIntAdapter.toJson(writer, value.carouselOrder)
        writer.name("carousel_title")
        nullableStringAdapter.toJson(writer, value.carouselTitle)
        writer.name("carousel_image_caption")
        nullableStringAdapter.toJson(writer, value.carouselImageCaption)
        writer.name("carousel_number")
        nullableIntAdapter.toJson(writer, value.carouselNumber)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)
        writer.name("search_type")
        nullableStringAdapter.toJson(writer, value.searchType)
        writer.name("ad_title")
        nullableStringAdapter.toJson(writer, value.adTitle)
        writer.name("video_session_id")
        nullableStringAdapter.toJson(writer, value.videoSessionId)
        writer.name("video_auto_play_state")
        nullableStringAdapter.toJson(writer, value.adVideoAutoPlayState)
        writer.name("ad_click_place")
        nullableStringAdapter.toJson(writer, value.adClickPlace)
        writer.name("ad_video_play_state")
        nullableStringAdapter.toJson(writer, value.adVideoPlayState)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AdClick)"
    }
}
