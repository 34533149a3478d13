/*
 * Maps AllServiceImpression to and from JSON with the keys location, target, placement and
 * section_index. Decoding reads the keys in any order into locals and skips unknown ones. It then
 * calls the constructor directly when section_index was present. Otherwise it calls a cached
 * defaults constructor, so sectionIndex falls back to its declared default of null. Encoding
 * always emits the four keys in a fixed order.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AllServiceImpressionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AllServiceImpression>() {
  /**
   * selectName returns each name's index here, so 0 location, 1 target, 2 placement and 3
   * section_index must line up with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location",
      "target", "placement", "section_index")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "placement")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sectionIndex")

  /**
   * Looked up by reflection only when a decode lacks section_index, then kept. It is volatile so a
   * value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<AllServiceImpression>? = null

  public override fun fromJson(reader: JsonReader): AllServiceImpression {
    reader.beginObject()
    // Each set bit marks a parameter left to its default. Bit 3 is sectionIndex, the fourth
    // constructor parameter.
    var mask0 = -1
    var location: String? = null
    var target: String? = null
    var placement: Int? = null
    var sectionIndex: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here with unexpectedNull. A key that
        // never appears fails later with missingProperty.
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
    // For example, -1 with bit 8 removed gives -9, which equals (1 shl 3).inv(). That value means
    // section_index was read.
    if (mask0 == (1 shl 3).inv()) {
      // Every defaulted parameter was read, so the constructor is called directly
      return AllServiceImpression(
          location = location ?: throw Util.missingProperty("location", "location",
              reader),
          target = target ?: throw Util.missingProperty("target", "target", reader),
          placement = placement ?: throw Util.missingProperty("placement", "placement",
              reader),
          sectionIndex = sectionIndex,
      )
    }
    // Otherwise go through the synthetic defaults constructor
    val localConstructor: Constructor<AllServiceImpression> = this.constructorRef
        ?: AllServiceImpression::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask still has bit 3 set, so the defaults constructor replaces the passed null with the
    // declared default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        location ?: throw Util.missingProperty("location", "location", reader),
        target ?: throw Util.missingProperty("target", "target", reader),
        placement ?: throw Util.missingProperty("placement", "placement", reader),
        sectionIndex,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: AllServiceImpression?) {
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
    // A null sectionIndex is passed to the writer as is. Whether the key then appears depends on
    // the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.sectionIndex)
    writer.endObject()
  }

  /**
   * The capacity is 42, the exact length of GeneratedJsonAdapter(AllServiceImpression): 21 + 20 +
   * 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AllServiceImpression").append(')') }
}
