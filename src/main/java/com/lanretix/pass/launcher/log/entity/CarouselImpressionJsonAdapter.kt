/*
 * Converts CarouselImpression to and from JSON objects keyed by the snake_case names declared on
 * the class. Reading collects each recognised key into a local, rejects JSON null for every String
 * field, and tracks in a bit mask which defaulted constructor parameters were present. That mask
 * decides between calling the constructor directly or through the class's synthetic defaults
 * constructor, which fills absent fields with their Kotlin defaults. Writing emits all twelve keys
 * in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * com.lanretix.pass.launcher.log.entity.CarouselImpressionJsonAdapter
 */
class CarouselImpressionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CarouselImpression>() {
  /**
   * Key positions here must match the when branches in fromJson, because selectName returns the
   * index of the matched key; reordering this list alone would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
      "ad_type", "ad_image_size", "link_type", "advertiser_name", "call_to_action", "bid_id",
      "carousel_order", "carousel_title", "carousel_image_caption", "carousel_number")

  /**
   * Shared by all nine String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  /**
   * Looked up with the boxed Integer type so that JSON null can be read and written for placement,
   * carousel_order and carousel_number.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "placement")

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
    // Starts with every bit set; reading a defaulted parameter clears the bit at that parameter's
    // position in the constructor, e.g. placement, the second parameter, clears bit 1. The three
    // required fields never clear theirs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Branches are numbered by position in options; a key that appears twice is read twice and
      // the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          location = stringAdapter.fromJson(reader)
          // A JSON null for a non-nullable String fails at once with a JsonDataException instead
          // of falling back to a default.
          if (location == null) {
            throw Util.unexpectedNull("location", "location", reader)
          }
        }
        1 -> {
          placement = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so a null placement is passed as
          // given rather than taken from the default.
          mask0 = mask0 and 0xfffffffd.toInt()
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
          linkType = stringAdapter.fromJson(reader)
          if (linkType == null) {
            throw Util.unexpectedNull("linkType", "link_type", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          advertiserName = stringAdapter.fromJson(reader)
          if (advertiserName == null) {
            throw Util.unexpectedNull("advertiserName", "advertiser_name", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          callToAction = stringAdapter.fromJson(reader)
          if (callToAction == null) {
            throw Util.unexpectedNull("callToAction", "call_to_action", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          bidId = stringAdapter.fromJson(reader)
          if (bidId == null) {
            throw Util.unexpectedNull("bidId", "bid_id", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          carouselOrder = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          carouselTitle = stringAdapter.fromJson(reader)
          if (carouselTitle == null) {
            throw Util.unexpectedNull("carouselTitle", "carousel_title", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          carouselImageCaption = stringAdapter.fromJson(reader)
          if (carouselImageCaption == null) {
            throw Util.unexpectedNull("carouselImageCaption", "carousel_image_caption", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          carouselNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // The target is the mask with all nine defaulted bits cleared and the three required bits
    // still set, i.e. every key was present, which is why the String casts below cannot meet null;
    // if, say, link_type is missing, bit 4 stays set and the reflective branch runs.
    if (mask0 == 0xfffff00d.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CarouselImpression(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          placement = placement,
          adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
          adImageSize = adImageSize ?: throw Util.missingProperty("adImageSize", "ad_image_size",
              reader),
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
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CarouselImpression> = this.constructorRef ?:
          CarouselImpression::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the twelve values, then the mask, whose set bits tell it
      // which parameters to replace with their defaults, then a null marker argument. Missing
      // required keys still throw a missing-property error before the call.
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
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written, including nulls for the three Int? fields; whether those nulls appear in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CarouselImpression?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    stringAdapter.toJson(writer, value_.linkType)
    writer.name("advertiser_name")
    stringAdapter.toJson(writer, value_.advertiserName)
    writer.name("call_to_action")
    stringAdapter.toJson(writer, value_.callToAction)
    writer.name("bid_id")
    stringAdapter.toJson(writer, value_.bidId)
    writer.name("carousel_order")
    nullableIntAdapter.toJson(writer, value_.carouselOrder)
    writer.name("carousel_title")
    stringAdapter.toJson(writer, value_.carouselTitle)
    writer.name("carousel_image_caption")
    stringAdapter.toJson(writer, value_.carouselImageCaption)
    writer.name("carousel_number")
    nullableIntAdapter.toJson(writer, value_.carouselNumber)
    writer.endObject()
  }

  /**
   * 40 is only the initial buffer capacity; the result is fixed text naming the adapter.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CarouselImpression").append(')') }
}
