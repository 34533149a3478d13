/*
 * Converts AdImpression values to and from JSON objects with Moshi, mapping snake_case keys such
 * as ad_image_size onto the constructor parameters. fromJson reads keys in any order into local
 * variables and skips unknown keys. It tracks in a bitmask which defaulted parameters were seen,
 * then calls the normal constructor when every one was seen, or the Kotlin defaults constructor
 * through reflection otherwise. That reflected constructor is looked up once and kept in
 * constructorRef, and toJson writes all fourteen keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdImpressionJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AdImpression>() {
	/**
	 * selectName returns the index of a key in this list, so the numbered branches in fromJson
	 * depend on this order; adding or reordering a key means renumbering them.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
			"ad_type", "ad_image_size", "link_type", "advertiser_name", "call_to_action",
			"bid_id", "carousel_title", "carousel_number", "search_type", "ad_title",
			"video_session_id", "video_auto_play_state")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "location")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "placement")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "linkType")

	/**
	 * Filled on the first fallback to the defaults constructor; volatile so a reference stored by
	 * one thread is seen by others, though two threads racing may each do the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<AdImpression>? = null

	override fun fromJson(reader: JsonReader): AdImpression {
		// Starts with all bits set. Each branch for a parameter with a default clears that
		// parameter's bit (placement is bit 1, link_type bit 4, up to video_auto_play_state at bit
		// 13), while the bits for location, ad_type and ad_image_size (0, 2, 3) are never cleared.
		var _mask0 = -1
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
		var searchType: String? = null
		var adTitle: String? = null
		var videoSessionId: String? = null
		var videoAutoPlayState: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown keys are skipped name and value together, so extra fields in the
					// input never fail parsing.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					location = stringAdapter.fromJson(reader)
					// A key that is present but null fails here at once, unlike an absent required
					// key, which fails later with missingProperty.
					if (location == null) {
						throw Util.unexpectedNull("location", "location", reader)
					}
				}
				1 -> {
					// A JSON null still clears the bit, so an explicit null overrides the default
					// with null; a repeated key just overwrites the earlier value.
					placement = nullableIntAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x2.inv())
				}
				2 -> {
					adType = stringAdapter.fromJson(reader)
					if (adType == null) {
						throw Util.unexpectedNull("adType", "ad_type", reader)
					}
				}
				3 -> {
					adImageSize = stringAdapter.fromJson(reader)
					if (adImageSize == null) {
						throw Util.unexpectedNull("adImageSize", "ad_image_size", reader)
					}
				}
				4 -> {
					linkType = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x10.inv())
				}
				5 -> {
					advertiserName = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x20.inv())
				}
				6 -> {
					callToAction = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x40.inv())
				}
				7 -> {
					bidId = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x80.inv())
				}
				8 -> {
					carouselTitle = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x100.inv())
				}
				9 -> {
					carouselNumber = nullableIntAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x200.inv())
				}
				10 -> {
					searchType = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x400.inv())
				}
				11 -> {
					adTitle = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x800.inv())
				}
				12 -> {
					videoSessionId = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x1000.inv())
				}
				13 -> {
					videoAutoPlayState = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x2000.inv())
				}
			}
		}
		reader.endObject()
		// 0xffffc00d has bits 0, 2, 3, 14 and 15 set and bits 1 and 4 to 13 clear, which the mask
		// matches only when all eleven defaulted keys appeared. Example: input missing only
		// placement leaves bit 1 set, giving 0xffffc00f, so the reflective branch runs.
		if (_mask0 == 0xffffc00d.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return AdImpression(
					location = location ?: throw Util.missingProperty("location", "location", reader),
					placement = placement,
					adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
					adImageSize = adImageSize ?: throw Util.missingProperty("adImageSize", "ad_image_size", reader),
					linkType = linkType,
					advertiserName = advertiserName,
					callToAction = callToAction,
					bidId = bidId,
					carouselTitle = carouselTitle,
					carouselNumber = carouselNumber,
					searchType = searchType,
					adTitle = adTitle,
					videoSessionId = videoSessionId,
					videoAutoPlayState = videoAutoPlayState
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor (cached locally after the first call)
			val localConstructor = this.constructorRef ?:
					AdImpression::class.java.getDeclaredConstructor(String::class.java,
					Int::class.javaObjectType, String::class.java, String::class.java,
					String::class.java, String::class.java, String::class.java,
					String::class.java, String::class.java, Int::class.javaObjectType,
					String::class.java, String::class.java, String::class.java,
					String::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// The trailing arguments are the mask, where a set bit makes the constructor use that
			// parameter's default, and null for the marker parameter; the required values are
			// still checked first.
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
					searchType,
					adTitle,
					videoSessionId,
					videoAutoPlayState,
					_mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: AdImpression?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every key is written even when its value is null; whether a null pair appears in the
		// output is left to the writer's serializeNulls setting.
		writer.beginObject()
		writer.name("location")
		stringAdapter.toJson(writer, value_.location)
		writer.name("placement")
		nullableIntAdapter.toJson(writer, value_.placement)
		writer.name("ad_type")
		stringAdapter.toJson(writer, value_.adType)
		writer.name("ad_image_size")
		stringAdapter.toJson(writer, value_.adImageSize)
		writer.name("link_type")
		nullableStringAdapter.toJson(writer, value_.linkType)
		writer.name("advertiser_name")
		nullableStringAdapter.toJson(writer, value_.advertiserName)
		writer.name("call_to_action")
		nullableStringAdapter.toJson(writer, value_.callToAction)
		writer.name("bid_id")
		nullableStringAdapter.toJson(writer, value_.bidId)
		writer.name("carousel_title")
		nullableStringAdapter.toJson(writer, value_.carouselTitle)
		writer.name("carousel_number")
		nullableIntAdapter.toJson(writer, value_.carouselNumber)
		writer.name("search_type")
		nullableStringAdapter.toJson(writer, value_.searchType)
		writer.name("ad_title")
		nullableStringAdapter.toJson(writer, value_.adTitle)
		writer.name("video_session_id")
		nullableStringAdapter.toJson(writer, value_.videoSessionId)
		writer.name("video_auto_play_state")
		nullableStringAdapter.toJson(writer, value_.videoAutoPlayState)
		writer.endObject()
	}

	override fun toString(): String = buildString(34) {
			append("GeneratedJsonAdapter(").append("AdImpression").append(')') }
}
