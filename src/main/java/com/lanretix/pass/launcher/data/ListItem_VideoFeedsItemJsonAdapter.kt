/*
 * Converts a ListItem.VideoFeedsItem to and from a JSON object whose only recognised key is
 * content. The feed list itself goes through a Moshi list adapter that is built once when this
 * adapter is created.
 */
package com.lanretix.pass.launcher.data

import com.lanretix.pass.launcher.entity.Feed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListItem_VideoFeedsItemJsonAdapter(moshi: Moshi): JsonAdapter<ListItem.VideoFeedsItem>() {
	private val options: JsonReader.Options = JsonReader.Options.of("content")
	private val listOfFeedAdapter: JsonAdapter<List<Feed>> = moshi.adapter(
		Types.newParameterizedType(List::class.java, Feed::class.java),
		emptySet(),
		"content"
	)

	override fun fromJson(reader: JsonReader): ListItem.VideoFeedsItem {
		var content: List<Feed>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns 0 for content and -1 for any other key, whose name and value are
			// skipped; if content appears twice, the last one wins.
			when (reader.selectName(options)) {
				0 -> {
					content = listOfFeedAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("content", "content", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Fails if content never appeared, so an empty object {} throws a missing-property error.
		return ListItem.VideoFeedsItem(
			content ?: throw Util.missingProperty("content", "content", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: ListItem.VideoFeedsItem?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("content")
		listOfFeedAdapter.toJson(writer, value.content)
		writer.endObject()
	}

	override fun toString(): String = buildString(45) {
		append("GeneratedJsonAdapter(").append("ListItem.VideoFeedsItem").append(')')
	}

}
