/*
 * Converts FeatureListItem to and from a JSON object whose only field, "content", is required and
 * handled by the Feature adapter. Reading skips unknown keys and builds the item once the object
 * closes. Writing emits just that one field.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ListItem_FeatureListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem.FeatureListItem>() {
    /**
     * Index 0 from selectName means "content". Any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val featureAdapter: JsonAdapter<Feature> = moshi.adapter<Feature>(Feature::class.java, emptySet(),
        "content")

    /**
     * The capacity 46 is 21 characters for the prefix, plus 24 for "ListItem.FeatureListItem",
     * plus 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ListItem.FeatureListItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ListItem.FeatureListItem {
        var content: Feature? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, which is separate from the check for a missing
                // key below.
                0 -> content = featureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "content" key was seen, construction throws a missing-property error that includes
        // the reader's path.
        return ListItem.FeatureListItem(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListItem.FeatureListItem?) {
        if (value_ == null) {
            // Null values are refused. Callers must wrap this adapter with nullSafe to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        featureAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
