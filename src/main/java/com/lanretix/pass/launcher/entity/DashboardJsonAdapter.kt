/*
 * Converts Dashboard objects to and from JSON with Moshi, handing each of the three keys
 * "weather", "point" and "navitime" to its own nested adapter. Reading collects the fields into
 * locals and records in a bit mask which of point and navitime appeared. It then builds the object
 * through the primary constructor or, by reflection, through the defaults-aware constructor, whose
 * lookup is cached across calls.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DashboardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dashboard>() {
  /**
   * selectName returns indices in this order, so 0, 1 and 2 in fromJson map to weather, point and
   * navitime, and any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weather", "point", "navitime")

  private val nullableListOfWeatherNewsAdapter: JsonAdapter<List<WeatherNews>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WeatherNews::class.java),
      emptySet(), "weather")

  private val nullableAuIdInquiryAdapter: JsonAdapter<AuIdInquiry?> =
      moshi.adapter(AuIdInquiry::class.java, emptySet(), "point")

  private val nullableNaviTimeAdapter: JsonAdapter<NaviTime?> =
      moshi.adapter(NaviTime::class.java, emptySet(), "naviTime")

  @Volatile
  private var constructorRef: Constructor<Dashboard>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Dashboard").append(')') }

  override fun fromJson(reader: JsonReader): Dashboard {
    var weather: List<WeatherNews>? = null
    var point: AuIdInquiry? = null
    var naviTime: NaviTime? = null
    // Starts with every bit set, and a cleared bit marks a parameter read from JSON: point clears
    // bit 1, navitime clears bit 2, and weather clears none.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> weather = nullableListOfWeatherNewsAdapter.fromJson(reader)
        1 -> {
          point = nullableAuIdInquiryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          naviTime = nullableNaviTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown keys are dropped together with their values, so parsing carries on past them.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted fields were present: call the primary constructor directly
    return if (mask0 == 0xfffffff9.toInt()) {
        Dashboard(
          weather = weather,
          point = point,
          naviTime = naviTime
        )
    } else {
        // Example: JSON with only point gives mask 0xfffffffd; bit 2 is still set, so the
        // synthetic constructor uses Dashboard's default for naviTime instead of the null local.
        val localConstructor: Constructor<Dashboard> = this.constructorRef ?:
            Dashboard::class.java.getDeclaredConstructor(List::class.java,
            AuIdInquiry::class.java, NaviTime::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot that this synthetic
        // constructor requires.
        localConstructor.newInstance(
            weather,
            point,
            naviTime,
            mask0,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Dashboard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, even when a value is null, and null handling is left to
    // the nested adapters.
    writer.beginObject()
    writer.name("weather")
    nullableListOfWeatherNewsAdapter.toJson(writer, value_.weather)
    writer.name("point")
    nullableAuIdInquiryAdapter.toJson(writer, value_.point)
    writer.name("navitime")
    nullableNaviTimeAdapter.toJson(writer, value_.naviTime)
    writer.endObject()
  }
}
