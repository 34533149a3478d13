/*
 * Converts push notification objects to and from JSON with Moshi, mapping wire names such as
 * is_silent and image_url onto the Kotlin properties. fromJson reads fields in any order into
 * local variables and builds the Notification only after the object closes, so required fields are
 * checked at the end. toJson writes all seven keys in a fixed order under the same wire names, so
 * its output can be read back by fromJson. The articles list is handled by a list adapter that
 * Moshi resolves for the article element type.
 */
package com.lanretix.pass.launcher.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PushPayload_NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushPayload.Notification>() {

    /**
     * The position of each name is the index selectName returns and the when branches in fromJson
     * match, so reordering this list means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "title", "body", "is_silent", "image_url", "articles")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSilent")

    /**
     * Built from a parameterized List type so Moshi finds the adapter for NotificationArticle
     * elements.
     */
    private val nullableListOfNotificationArticleAdapter: JsonAdapter<List<PushPayload.Notification.NotificationArticle>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PushPayload.Notification.NotificationArticle::class.java), emptySet(), "articles")

    override fun fromJson(reader: JsonReader): PushPayload.Notification {
        var id: Int? = null
        var url: String? = null
        var title: String? = null
        var body: String? = null
        var isSilent: Boolean? = null
        var imageUrl: String? = null
        var articles: List<PushPayload.Notification.NotificationArticle>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit null for id fails here at once, while an absent id fails only after
                // the loop, in the constructor call.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> body = nullableStringAdapter.fromJson(reader)
                4 -> isSilent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSilent", "is_silent", reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                6 -> articles = nullableListOfNotificationArticleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional fields never seen stay null: for example {"id":5,"is_silent":false} yields a
        // Notification whose url, title, body, imageUrl and articles are all null.
        return PushPayload.Notification(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            url = url,
            title = title,
            body = body,
            isSilent = isSilent ?: throw Util.missingProperty("isSilent", "is_silent", reader),
            imageUrl = imageUrl,
            articles = articles
        )
    }

    override fun toJson(writer: JsonWriter, value: PushPayload.Notification?) {
        if (value == null) {
            // This adapter does not accept null itself; callers that need null support must wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)

        writer.name("is_silent")
        booleanAdapter.toJson(writer, value.isSilent)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)

        writer.name("articles")
        nullableListOfNotificationArticleAdapter.toJson(writer, value.articles)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 46 is the exact result length: 21 characters of prefix, 24 for the type name
        // and 1 for the closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("PushPayload.Notification").append(')')
        }
    }
}
