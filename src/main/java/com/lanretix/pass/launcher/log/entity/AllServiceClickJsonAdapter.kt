/*
 * Converts AllServiceClick values to and from JSON objects keyed location, target, placement and
 * section_index. fromJson collects each field in a nullable local and then builds the object
 * either directly or through a reflective defaults constructor cached in constructorRef, depending
 * on whether section_index was present. toJson writes the four keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AllServiceClickJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AllServiceClick>() {
  /**
   * Each name's position is the index selectName returns, so the order must match the when
   * branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location",
      "target", "placement", "section_index")

  /**
   * One adapter serves both location and target.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "placement")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sectionIndex")

  @Volatile
  private var constructorRef: Constructor<AllServiceClick>? = null

  public override fun fromJson(reader: JsonReader): AllServiceClick {
    reader.beginObject()
    // All bits set means every defaulted parameter still takes its default. Only bit 3, for
    // sectionIndex, is ever cleared.
    var mask0 = -1
    var location: String? = null
    var target: String? = null
    var placement: Int? = null
    var sectionIndex: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
        1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
        2 -> placement = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placement", "placement", reader)
        3 -> {
          sectionIndex = nullableIntAdapter.fromJson(reader)
          // Clear the default bit of the fourth parameter
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, -1 with bit 3 (value 8) cleared is -9, which is (1 shl 3).inv(). Only a present
    // section_index key, even one holding null, reaches the direct call.
    if (mask0 == (1 shl 3).inv()) {
      // Every defaulted parameter was read, so the constructor is called directly
      return AllServiceClick(
          location = location ?: throw Util.missingProperty("location", "location",
              reader),
          target = target ?: throw Util.missingProperty("target", "target", reader),
          placement = placement ?: throw Util.missingProperty("placement", "placement",
              reader),
          sectionIndex = sectionIndex,
      )
    }
    // Otherwise go through the synthetic defaults constructor
    val localConstructor: Constructor<AllServiceClick> = this.constructorRef
        ?: AllServiceClick::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments are the three required values, then sectionIndex (ignored because bit 3 of
    // mask0 is set), the mask, and a null marker.
    return localConstructor.newInstance(
        location ?: throw Util.missingProperty("location", "location", reader),
        target ?: throw Util.missingProperty("target", "target", reader),
        placement ?: throw Util.missingProperty("placement", "placement", reader),
        sectionIndex,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: AllServiceClick?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("placement")
    intAdapter.toJson(writer, value.placement)
    writer.name("section_index")
    nullableIntAdapter.toJson(writer, value.sectionIndex)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of GeneratedJsonAdapter(AllServiceClick): 21 + 15 + 1 = 37.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AllServiceClick").append(')') }
}
