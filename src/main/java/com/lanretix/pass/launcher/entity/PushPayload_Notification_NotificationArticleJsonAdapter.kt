/*
 * Reads and writes one notification article as JSON, where title is required and image_url is
 * optional. fromJson collects fields in any order, ignores unknown keys and builds the article
 * after the object ends. toJson always writes both keys in the same order under the same wire
 * names.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushPayload_Notification_NotificationArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushPayload.Notification.NotificationArticle>() {

    /**
     * Index 0 is title and 1 is image_url, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): PushPayload.Notification.NotificationArticle {
        var title: String? = null
        var imageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null title fails here immediately, while an absent title fails later at
                // the constructor.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because a missing title throws, every article built here has a non-null title.
        return PushPayload.Notification.NotificationArticle(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: PushPayload.Notification.NotificationArticle?) {
        // Writing null throws; wrap with nullSafe() when null must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 66 equals 21 prefix characters plus 44 for the type name plus 1 for the closing
        // parenthesis.
        return buildString(66) {
            append("GeneratedJsonAdapter(").append("PushPayload.Notification.NotificationArticle").append(')')
        }
    }
}
