/*
 * Converts AdFeedbackClick to and from a JSON object whose keys are snake_case, using Moshi.
 * fromJson reads fields in any order into locals, matched by index against options. It tracks
 * which defaulted parameters were present in a bit mask. It then calls the primary constructor
 * directly, or reflectively calls Kotlin's synthetic defaults constructor when any of those
 * parameters were absent. toJson writes every field under the same keys, in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdFeedbackClickJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdFeedbackClick>() {
  /**
   * selectName returns positions in this list, so the order here must match the 0–8 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "location", "placement", "target", "ad_type", "link_type", "ad_image_size",
      "advertiser_name", "bid_id", "ad_title")

  /**
   * Used for the four non-null fields; a JSON null read through it makes fromJson throw
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "location")

  /**
   * Boxed Int type so an explicit JSON null for placement comes back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "placement")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "linkType")

  /**
   * Caches the reflective constructor lookup across calls; two threads racing here only repeat the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdFeedbackClick>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdFeedbackClick").append(')') }

  override fun fromJson(reader: JsonReader): AdFeedbackClick {
    var location: String? = null
    var placement: Int? = null
    var target: String? = null
    var adType: String? = null
    var linkType: String? = null
    var adImageSize: String? = null
    var advertiserName: String? = null
    var bidId: String? = null
    var adTitle: String? = null
    // Starts with all bits set. Each branch for a defaulted parameter clears the bit at that
    // parameter's position (placement 1, linkType 4, advertiserName 6, bidId 7, adTitle 8). A set
    // bit tells the synthetic constructor to use the default. An explicit JSON null still clears
    // the bit, so null is passed rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> location = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        1 -> {
          placement = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> target = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)
        3 -> adType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType",
            "ad_type", reader)
        4 -> {
          linkType = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> adImageSize = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adImageSize",
            "ad_image_size", reader)
        6 -> {
          advertiserName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          bidId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          adTitle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values so the loop stays aligned on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 4, 6, 7 and 8 from -1 gives ~0x1D2 = 0xFFFFFE2D, meaning every defaulted
    // parameter was present. Missing required fields still throw missingProperty on either path.
    if (mask0 == 0xfffffe2d.toInt()) {
      // All parameters with defaults are provided.
      return AdFeedbackClick(
        location = location ?: throw Util.missingProperty("location", "location", reader),
        placement = placement,
        target = target ?: throw Util.missingProperty("target", "target", reader),
        adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
        linkType = linkType,
        adImageSize = adImageSize ?: throw Util.missingProperty("adImageSize", "ad_image_size", reader),
        advertiserName = advertiserName,
        bidId = bidId,
        adTitle = adTitle
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AdFeedbackClick> = this.constructorRef ?:
        AdFeedbackClick::class.java.getDeclaredConstructor(String::class.java,
        Integer::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: if only bid_id is absent, mask0 is 0xFFFFFE2D | 0x80 = 0xFFFFFEAD, so the
    // constructor applies bidId's default. The trailing null fills the DefaultConstructorMarker
    // slot.
    return localConstructor.newInstance(
        location ?: throw Util.missingProperty("location", "location", reader),
        placement,
        target ?: throw Util.missingProperty("target", "target", reader),
        adType ?: throw Util.missingProperty("adType", "ad_type", reader),
        linkType,
        adImageSize ?: throw Util.missingProperty("adImageSize", "ad_image_size", reader),
        advertiserName,
        bidId,
        adTitle,
        mask0,
        null
    )
  }

  /**
   * Writes all nine keys in a fixed order; nullable fields go through the nullable adapters, which
   * accept null values.
   */
  override fun toJson(writer: JsonWriter, value_: AdFeedbackClick?) {
    if (value_ == null) {
      // Only non-null instances are accepted; callers needing null support must use the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    this.stringAdapter.toJson(writer, value_.location)
    writer.name("placement")
    this.nullableIntAdapter.toJson(writer, value_.placement)
    writer.name("target")
    this.stringAdapter.toJson(writer, value_.target)
    writer.name("ad_type")
    this.stringAdapter.toJson(writer, value_.adType)
    writer.name("link_type")
    this.nullableStringAdapter.toJson(writer, value_.linkType)
    writer.name("ad_image_size")
    this.stringAdapter.toJson(writer, value_.adImageSize)
    writer.name("advertiser_name")
    this.nullableStringAdapter.toJson(writer, value_.advertiserName)
    writer.name("bid_id")
    this.nullableStringAdapter.toJson(writer, value_.bidId)
    writer.name("ad_title")
    this.nullableStringAdapter.toJson(writer, value_.adTitle)
    writer.endObject()
  }
}
