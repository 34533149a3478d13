/*
 * Converts VideoAutoPlayArticleImpression to and from JSON with Moshi. fromJson matches each key
 * against the options table by index and reads its value with one of the per-type delegate
 * adapters built once in the constructor. It also tracks in mask0 which defaulted properties
 * appeared. If both defaulted ones were present it calls the primary constructor; otherwise it
 * uses the reflective defaults constructor cached in constructorRef. toJson writes the ten keys
 * back in a fixed order through the same delegates.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoAutoPlayArticleImpressionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoAutoPlayArticleImpression>() {
  /**
   * Indices here are what selectName returns, so this order must match the when branches in
   * fromJson: index 0 is location, index 9 is font_size, and -1 means an unlisted key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location", "placement",
      "layout_type", "article_id", "push_number", "article_logic_type", "video_id",
      "video_session_id", "video_auto_play_state", "font_size")

  /**
   * Shared by location and layout_type; a JSON null read through it falls to the unexpectedNull
   * throws in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "placement")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "articleId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pushNumber")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "articleLogicType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "videoId")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "fontSize")

  /**
   * Looked up lazily, the first time an object lacks push_number or font_size. Volatile lets other
   * threads see the cached value, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VideoAutoPlayArticleImpression>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("VideoAutoPlayArticleImpression").append(')') }

  override fun fromJson(reader: JsonReader): VideoAutoPlayArticleImpression {
    var location: String? = null
    var placement: Int? = null
    var layoutType: String? = null
    var articleId: Long? = null
    var pushNumber: Int? = null
    var articleLogicType: String? = null
    var videoId: Long? = null
    var videoSessionId: String? = null
    var videoAutoPlayState: String? = null
    var fontSize: Float? = null
    // Each cleared bit marks an optional property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, since each branch simply assigns.
      when (reader.selectName(options)) {
        0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)

        1 -> placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement",
            "placement", reader)

        2 -> layoutType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutType",
            "layout_type", reader)

        3 -> articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
            "article_id", reader)

        // push_number has a default, so clearing bit 4 records that the key was present even when
        // its value is null.
        4 -> {
          pushNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        // These nullable fields have no default, so no mask bit is touched and an absent key
        // leaves them null.
        5 -> articleLogicType = nullableStringAdapter.fromJson(reader)
        6 -> videoId = nullableLongAdapter.fromJson(reader)
        7 -> videoSessionId = nullableStringAdapter.fromJson(reader)
        8 -> videoAutoPlayState = nullableStringAdapter.fromJson(reader)
        9 -> {
          fontSize = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both present, bits 4 and 9 are cleared from all-ones: -1 minus 0x10 minus 0x200 gives
    // 0xfffffdef. Any other value means at least one of them was absent.
    if (mask0 == 0xfffffdef.toInt()) {
      // Both optional properties were read, so the primary constructor can be called directly.
      return VideoAutoPlayArticleImpression(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          placement = placement ?: throw Util.missingProperty("placement", "placement", reader),
          layoutType = layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
          articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
          pushNumber = pushNumber,
          articleLogicType = articleLogicType,
          videoId = videoId,
          videoSessionId = videoSessionId,
          videoAutoPlayState = videoAutoPlayState,
          fontSize = fontSize,
      )
    } else {
      // The defaults constructor fills in the optional properties that were absent.
      val localConstructor: Constructor<VideoAutoPlayArticleImpression> = this.constructorRef
          ?: VideoAutoPlayArticleImpression::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
              Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
              String::class.java, String::class.java, Float::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace. If only font_size was
      // missing, mask0 is 0xffffffef: bit 9 is set, so fontSize takes its default, while
      // pushNumber keeps the read value. The final null fills the marker parameter. Required
      // properties absent from the JSON throw missingProperty here, as in the other branch.
      return localConstructor.newInstance(
          location ?: throw Util.missingProperty("location", "location", reader),
          placement ?: throw Util.missingProperty("placement", "placement", reader),
          layoutType ?: throw Util.missingProperty("layoutType", "layout_type", reader),
          articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
          pushNumber,
          articleLogicType,
          videoId,
          videoSessionId,
          videoAutoPlayState,
          fontSize,
          mask0,
          null
      )
    }
  }

  /**
   * Null is rejected rather than written. Every key is named in the options order, and whether
   * null optional values appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: VideoAutoPlayArticleImpression?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("placement")
    intAdapter.toJson(writer, value.placement)
    writer.name("layout_type")
    stringAdapter.toJson(writer, value.layoutType)
    writer.name("article_id")
    longAdapter.toJson(writer, value.articleId)
    writer.name("push_number")
    nullableIntAdapter.toJson(writer, value.pushNumber)
    writer.name("article_logic_type")
    nullableStringAdapter.toJson(writer, value.articleLogicType)
    writer.name("video_id")
    nullableLongAdapter.toJson(writer, value.videoId)
    writer.name("video_session_id")
    nullableStringAdapter.toJson(writer, value.videoSessionId)
    writer.name("video_auto_play_state")
    nullableStringAdapter.toJson(writer, value.videoAutoPlayState)
    writer.name("font_size")
    nullableFloatAdapter.toJson(writer, value.fontSize)
    writer.endObject()
  }
}
