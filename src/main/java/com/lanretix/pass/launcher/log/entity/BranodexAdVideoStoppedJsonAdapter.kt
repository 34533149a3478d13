/*
 * Reads and writes BranodexAdVideoStopped as a JSON object through Moshi. fromJson walks the
 * object once, matching keys by index in options and handing each value to one of five per-type
 * adapters, while a bitmask records which properties with Kotlin defaults were seen. Once the
 * object closes, it checks the required values, and the mask selects either the plain constructor
 * or a reflective call to the synthetic defaults constructor, which is looked up once and cached.
 * toJson writes all fifteen keys in one fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class BranodexAdVideoStoppedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BranodexAdVideoStopped>() {
  /**
   * The position of each name is the case number in fromJson's when, so reordering these names
   * changes which branch handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "ad_type",
      "placement", "image_size", "video_length", "bid_id", "ad_title", "advertiser_name",
      "video_duration_time", "video_stop_type", "video_stop_position", "video_session_id",
      "video_auto_play_state", "is_full_screen", "url")

  /**
   * Shared by location, ad_type, video_session_id, video_auto_play_state and url, and fromJson
   * rejects a JSON null for any of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "location")

  /**
   * Serves placement, video_length and video_stop_position, and uses the boxed Int type so that a
   * JSON null maps to Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "placement")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "imageSize")

  /**
   * Serves video_duration_time and is_full_screen; when it returns null, the caller throws
   * unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "videoDurationTime")

  private val nullableVideoStopTypeAdapter: JsonAdapter<VideoStopType?> =
      moshi.adapter<VideoStopType?>(VideoStopType::class.java, emptySet(), "videoStopType")

  /**
   * Set by the first fromJson call that needs defaults. Volatile lets other threads see the cached
   * value, and each call reads it once into a local.
   */
  @Volatile
  private var constructorRef: Constructor<BranodexAdVideoStopped>? = null

  override fun fromJson(reader: JsonReader): BranodexAdVideoStopped {
    var localConstructor: Constructor<BranodexAdVideoStopped>? = constructorRef
    // Mask for the synthetic constructor. It starts with all bits set, and each defaultable
    // property that appears clears its bit: placement is parameter 2, so it clears 0x4. A bit that
    // is still set tells the constructor to use that parameter's default.
    var i = -1
    reader.beginObject()
    // Each holder stays null until its key is read, so after the loop null means the key was
    // absent or, for nullable fields, held an explicit JSON null.
    var location: String? = null
    var adType: String? = null
    var placement: Int? = null
    var imageSize: String? = null
    var videoLength: Int? = null
    var bidId: String? = null
    var adTitle: String? = null
    var advertiserName: String? = null
    var videoDurationTime: Int? = null
    var videoStopType: VideoStopType? = null
    var videoStopPosition: Int? = null
    var videoSessionId: String? = null
    var videoAutoPlayState: String? = null
    var isFullScreen: Int? = null
    var url: String? = null
    // Keys may come in any order, and a repeated key overwrites the value read before it.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A non-null property rejects an explicit JSON null at once, while a missing key is only
        // reported after endObject.
        0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        1 -> adType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType",
            "ad_type", reader)
        2 -> {
          placement = nullableIntAdapter.fromJson(reader)
          i = i and 0x00000004.inv()
        }
        3 -> {
          imageSize = nullableStringAdapter.fromJson(reader)
          i = i and 0x00000008.inv()
        }
        // videoLength has no default in the constructor, so no mask bit is cleared; if the key is
        // absent, the value stays null and is passed as null.
        4 -> videoLength = nullableIntAdapter.fromJson(reader)
        5 -> {
          bidId = nullableStringAdapter.fromJson(reader)
          i = i and 0x00000020.inv()
        }
        6 -> {
          adTitle = nullableStringAdapter.fromJson(reader)
          i = i and 0x00000040.inv()
        }
        7 -> {
          advertiserName = nullableStringAdapter.fromJson(reader)
          i = i and 0x00000080.inv()
        }
        8 -> videoDurationTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoDurationTime", "video_duration_time", reader)
        9 -> {
          videoStopType = nullableVideoStopTypeAdapter.fromJson(reader)
          i = i and 0x00000200.inv()
        }
        10 -> {
          videoStopPosition = nullableIntAdapter.fromJson(reader)
          i = i and 0x00000400.inv()
        }
        11 -> videoSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoSessionId", "video_session_id", reader)
        12 -> videoAutoPlayState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoAutoPlayState", "video_auto_play_state", reader)
        13 -> isFullScreen = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFullScreen", "is_full_screen", reader)
        14 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Drops unknown keys together with their values, so extra fields in the payload do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaultable property was present: call the primary constructor directly
    if (i == -1773) {
      // -1773 is -1 with bits 2, 3, 5, 6, 7, 9 and 10 cleared (4+8+32+64+128+512+1024 = 1772),
      // which happens only when all seven defaultable keys were read. For example, if bid_id is
      // missing, bit 0x20 stays set, i is -1741, and the reflective path below applies bidId's
      // default.
      return BranodexAdVideoStopped(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          adType = adType ?: throw Util.missingProperty("adType", "ad_type", reader),
          placement = placement,
          imageSize = imageSize,
          videoLength = videoLength,
          bidId = bidId,
          adTitle = adTitle,
          advertiserName = advertiserName,
          videoDurationTime = videoDurationTime ?: throw Util.missingProperty("videoDurationTime", "video_duration_time", reader),
          videoStopType = videoStopType,
          videoStopPosition = videoStopPosition,
          videoSessionId = videoSessionId ?: throw Util.missingProperty("videoSessionId", "video_session_id", reader),
          videoAutoPlayState = videoAutoPlayState ?: throw Util.missingProperty("videoAutoPlayState", "video_auto_play_state", reader),
          isFullScreen = isFullScreen ?: throw Util.missingProperty("isFullScreen", "is_full_screen", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader)
      )
    }
    // The signature lists the fifteen parameter types, then the Int mask, then the marker.
    // videoDurationTime and isFullScreen use primitive int to match their non-null Int parameters,
    // and the nullable ones use boxed Integer.
    if (localConstructor == null) {
      @Suppress("UNCHECKED_CAST")
      localConstructor = BranodexAdVideoStopped::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          VideoStopType::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // If several threads make the first call at once, each may do the lookup and store the same
      // constructor, and the last write stays.
      constructorRef = localConstructor
    }
    // Arguments follow the declared parameter order. With mask i, the constructor substitutes
    // defaults wherever a bit is still set, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        location ?: throw Util.missingProperty("location", "location", reader),
        adType ?: throw Util.missingProperty("adType", "ad_type", reader),
        placement,
        imageSize,
        videoLength,
        bidId,
        adTitle,
        advertiserName,
        videoDurationTime ?: throw Util.missingProperty("videoDurationTime", "video_duration_time", reader),
        videoStopType,
        videoStopPosition,
        videoSessionId ?: throw Util.missingProperty("videoSessionId", "video_session_id", reader),
        videoAutoPlayState ?: throw Util.missingProperty("videoAutoPlayState", "video_auto_play_state", reader),
        isFullScreen ?: throw Util.missingProperty("isFullScreen", "is_full_screen", reader),
        url ?: throw Util.missingProperty("url", "url", reader),
        i,
        null
    )
  }

  /**
   * Writes every property, nullable ones included, through the same adapters used for reading, so
   * the keys written match those in options.
   */
  override fun toJson(writer: JsonWriter, value_: BranodexAdVideoStopped?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in declaration order, whatever order the object was read in; whether null values
    // appear depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("ad_type")
    stringAdapter.toJson(writer, value_.adType)
    writer.name("placement")
    nullableIntAdapter.toJson(writer, value_.placement)
    writer.name("image_size")
    nullableStringAdapter.toJson(writer, value_.imageSize)
    writer.name("video_length")
    nullableIntAdapter.toJson(writer, value_.videoLength)
    writer.name("bid_id")
    nullableStringAdapter.toJson(writer, value_.bidId)
    writer.name("ad_title")
    nullableStringAdapter.toJson(writer, value_.adTitle)
    writer.name("advertiser_name")
    nullableStringAdapter.toJson(writer, value_.advertiserName)
    writer.name("video_duration_time")
    intAdapter.toJson(writer, value_.videoDurationTime)
    writer.name("video_stop_type")
    nullableVideoStopTypeAdapter.toJson(writer, value_.videoStopType)
    writer.name("video_stop_position")
    nullableIntAdapter.toJson(writer, value_.videoStopPosition)
    writer.name("video_session_id")
    stringAdapter.toJson(writer, value_.videoSessionId)
    writer.name("video_auto_play_state")
    stringAdapter.toJson(writer, value_.videoAutoPlayState)
    writer.name("is_full_screen")
    intAdapter.toJson(writer, value_.isFullScreen)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * Returns the text GeneratedJsonAdapter(BranodexAdVideoStopped).
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BranodexAdVideoStopped").append(')')
  }
}
