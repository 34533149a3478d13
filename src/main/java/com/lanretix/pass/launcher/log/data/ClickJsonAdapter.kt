/*
 * Converts Click log records to and from JSON with a required location and target and nullable
 * before_settings and after_settings. fromJson notes in a bit mask which nullable keys appeared.
 * When both appeared, it calls the Click constructor directly. Otherwise it passes the mask to the
 * Kotlin default-argument constructor, which is found by reflection once and cached in
 * constructorRef.
 */
package com.lanretix.pass.launcher.log.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ClickJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Click>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location", "target",
      "before_settings", "after_settings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "location")

  /**
   * Kept apart from stringAdapter because these two properties accept null, which this adapter
   * reads and writes without failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "beforeSettings")

  /**
   * Volatile so a constructor stored by one thread is visible to the others; two threads that miss
   * at once each look it up, and the later store wins.
   */
  @Volatile
  private var constructorRef: Constructor<Click>? = null

  public override fun fromJson(reader: JsonReader): Click {
    var location: String? = null
    var target: String? = null
    var beforeSettings: String? = null
    var afterSettings: String? = null
    // Bits cleared here mark the optional parameters that were present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                "location", reader)
        }
        1 -> {
            target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                "target", reader)
        }
        2 -> {
            // An explicit JSON null is kept as null and still clears the bit, so it counts as
            // present and overrides any default.
            beforeSettings = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
            afterSettings = nullableStringAdapter.fromJson(reader)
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
    // From -1 with every bit set, clearing bit 2 (4) and bit 3 (8) gives -1 - 4 - 8 = -13, so this
    // holds only when both nullable keys were read.
    if (mask0 == -13) {
      // All parameters with defaults are set, invoke the constructor directly.
      return Click(
          location = location ?: throw Util.missingProperty("location", "location", reader),
          target = target ?: throw Util.missingProperty("target", "target", reader),
          beforeSettings = beforeSettings,
          afterSettings = afterSettings
          )
    }
    // Missing optional parameters take their defaults through the synthetic constructor.
    val localConstructor: Constructor<Click> = this.constructorRef ?:
        Click::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits tell the synthetic constructor which parameters take their defaults. For example,
    // if only before_settings was read, mask0 is -5, and bit 3 still marks after_settings. The
    // final null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        location ?: throw Util.missingProperty("location", "location", reader),
        target ?: throw Util.missingProperty("target", "target", reader),
        beforeSettings,
        afterSettings,
        mask0,
        null
        )
  }

  public override fun toJson(writer: JsonWriter, value: Click?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value.location)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("before_settings")
    // A null goes to the writer as JSON null, and the writer's serializeNulls setting decides
    // whether the pair is kept.
    nullableStringAdapter.toJson(writer, value.beforeSettings)
    writer.name("after_settings")
    nullableStringAdapter.toJson(writer, value.afterSettings)
    writer.endObject()
  }

  /**
   * 27 is exactly the length of "GeneratedJsonAdapter(Click)": 21 + 5 + 1.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Click").append(')') }
}
