/*
 * Reads and writes AdVideoClick as a JSON object with location, target and video_session_id keys.
 * fromJson requires the two strings, skips unknown keys, and records in a mask whether
 * video_session_id appeared. It constructs directly when it did, and otherwise goes through the
 * reflected defaults constructor cached in constructorRef.
 */
package com.lanretix.pass.launcher.log.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdVideoClickJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AdVideoClick>() {
	private val options: JsonReader.Options = JsonReader.Options.of("location", "target",
			"video_session_id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "location")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "videoSessionId")

	@Volatile
	private var constructorRef: Constructor<AdVideoClick>? = null

	override fun fromJson(reader: JsonReader): AdVideoClick {
		// Only bit 2, for videoSessionId, is ever cleared; location and target have no defaults.
		var _mask0 = -1
		var location: String? = null
		var target: String? = null
		var videoSessionId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					location = stringAdapter.fromJson(reader)
					if (location == null) {
						throw Util.unexpectedNull("location", "location", reader)
					}
				}
				1 -> {
					target = stringAdapter.fromJson(reader)
					if (target == null) {
						throw Util.unexpectedNull("target", "target", reader)
					}
				}
				2 -> {
					// The bit is cleared even for a JSON null, so an explicit null counts as
					// supplied.
					videoSessionId = nullableStringAdapter.fromJson(reader)
					_mask0 = _mask0 and (0x4.inv())
				}
			}
		}
		reader.endObject()
		// 0xfffffffb is every bit but bit 2, so this holds exactly when video_session_id was
		// present; when it is absent the mask stays -1 and the default applies.
		if (_mask0 == 0xfffffffb.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return AdVideoClick(
					location = location ?: throw Util.missingProperty("location", "location", reader),
					target = target ?: throw Util.missingProperty("target", "target", reader),
					videoSessionId = videoSessionId
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor (cached locally after the first call)
			val localConstructor = this.constructorRef ?:
					AdVideoClick::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// Passing the mask with bit 2 set makes the constructor fill videoSessionId with its
			// default null; the final null fills the marker parameter.
			return localConstructor.newInstance(
					location ?: throw Util.missingProperty("location", "location", reader),
					target ?: throw Util.missingProperty("target", "target", reader),
					videoSessionId,
					_mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: AdVideoClick?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in the same order as options, with videoSessionId passed to the
		// nullable adapter.
		writer.beginObject()
		writer.name("location")
		stringAdapter.toJson(writer, value_.location)
		writer.name("target")
		stringAdapter.toJson(writer, value_.target)
		writer.name("video_session_id")
		nullableStringAdapter.toJson(writer, value_.videoSessionId)
		writer.endObject()
	}

	override fun toString(): String = buildString(34) {
			append("GeneratedJsonAdapter(").append("AdVideoClick").append(')') }
}
