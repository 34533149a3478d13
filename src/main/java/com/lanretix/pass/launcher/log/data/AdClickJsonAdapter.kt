/*
 * Converts AdClick log records to and from JSON with Moshi, mapping snake_case keys such as
 * ad_type and bid_id onto the Kotlin properties. fromJson walks the object once and matches each
 * key against the options table. It stores each value in a local and clears one bit in a mask for
 * every defaulted parameter it sees. After the loop, the mask picks either the plain constructor
 * or a cached reflective constructor that applies defaults for the keys that were absent. toJson
 * writes all thirteen keys in a fixed order, and three delegate adapters taken from the Moshi
 * instance read and write the individual values.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * {@link JsonAdapter} for {@link AdClick}.
 */
public class AdClickJsonAdapter(moshi: Moshi) : JsonAdapter<AdClick>() {
  /**
   * Key order fixes the index that selectName returns, so it must stay aligned with the when
   * branches and mask bits in fromJson; for example bid_id is index 7 and clears bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
      "ad_type", "ad_image_size", "link_type", "advertiser_name", "call_to_action", "bid_id",
      "carousel_order", "carousel_title", "carousel_image_caption", "carousel_number", "target")

  /**
   * Serves all three required strings (location, ad_type, ad_image_size); a null it returns is
   * turned into an error by fromJson rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  /**
   * Shared by placement, carousel_order and carousel_number; the boxed Int type lets a JSON null
   * become a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "placement")

  /**
   * Shared by the seven optional string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "linkType")

  @Volatile
  private var constructorRef: Constructor<AdClick>? = null

  public override fun fromJson(reader: JsonReader): AdClick {
    // Each bit cleared marks a parameter with a default value that was read
    var mask0 = -1
    // Locals start null so that a required key that never appears can be detected after the loop,
    // while optional ones stay null unless read.
    var location: String? = null
    var placement: Int? = null
    var adType: String? = null
    var adImageSize: String? = null
    var linkType: String? = null
    var advertiserName2: String? = null
    var callToAction2: String? = null
    var bidId: String? = null
    var carouselOrder: Int? = null
    var carouselTitle: String? = null
    var carouselImageCaption: String? = null
    var carouselNumber: Int? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails here; a key that is absent altogether
          // is caught later by missingProperty.
          location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        }
        1 -> {
          placement = nullableIntAdapter.fromJson(reader)
          // Clearing the bit records that the key was present, so even an explicit null replaces
          // the constructor default; the required keys 0, 2 and 3 never touch the mask.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          adType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType",
              "ad_type", reader)
        }
        3 -> {
          adImageSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adImageSize",
              "ad_image_size", reader)
        }
        4 -> {
          linkType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          advertiserName2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          callToAction2 = nullableStringAdapter.fromJson(reader)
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8179 is -1 with bits 1 and 4 through 12 cleared (2 + 8176 = 8178 subtracted), meaning every
    // defaulted key was seen. If only target is missing, bit 12 stays set, mask0 is -4083 and the
    // reflective branch runs.
    if (mask0 == -8179) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdClick(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          placement = placement,
          adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
          adImageSize = adImageSize ?: throw Util.missingProperty("adImageSize", "ad_image_size",
              reader),
          linkType = linkType,
          advertiserName2 = advertiserName2,
          callToAction2 = callToAction2,
          bidId = bidId,
          carouselOrder = carouselOrder,
          carouselTitle = carouselTitle,
          carouselImageCaption = carouselImageCaption,
          carouselNumber = carouselNumber,
          target = target
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AdClick> = this.constructorRef
          ?: AdClick::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
              String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // mask0 fills the Int parameter, and each set bit makes the synthetic constructor use the
      // default for that position while cleared bits keep the value read; required values are
      // still checked for null first.
      return localConstructor.newInstance(
          location ?: throw Util.missingProperty("location", "location", reader),
          placement,
          adType ?: throw Util.missingProperty("adType", "ad_type", reader),
          adImageSize ?: throw Util.missingProperty("adImageSize", "ad_image_size", reader),
          linkType,
          advertiserName2,
          callToAction2,
          bidId,
          carouselOrder,
          carouselTitle,
          carouselImageCaption,
          carouselNumber,
          target,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every key, including ones whose value is null; whether a null is emitted or dropped is
   * up to the writer's null-serialisation setting.
   */
  public override fun toJson(writer: JsonWriter, value: AdClick?) {
    // The adapter rejects a null root value itself; callers that need to write one must wrap it
    // with nullSafe.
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
    nullableStringAdapter.toJson(writer, value.advertiserName2)
    writer.name("call_to_action")
    nullableStringAdapter.toJson(writer, value.callToAction2)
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
    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length of GeneratedJsonAdapter(AdClick): 21 + 7 + 1 characters.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AdClick").append(')')
  }
}
