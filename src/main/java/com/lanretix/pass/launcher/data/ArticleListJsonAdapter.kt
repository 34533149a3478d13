/*
 * Converts ArticleList to and from JSON with Moshi, mapping each property to its JSON key and
 * handing each value to a per-type adapter taken from the Moshi instance. fromJson records in a
 * bit mask which keys appeared. If all five did, it calls the primary constructor; otherwise it
 * calls the defaults-filling constructor by reflection, so missing fields take their declared
 * defaults. toJson writes all five keys in a fixed order.
 */
package com.lanretix.pass.launcher.data

import com.lanretix.pass.launcher.entity.Feed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleList>() {
    /**
     * Positions here are the indices that selectName returns, so they must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_page_token", "followable",
        "feed", "items", "widget")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nextPageToken")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "followable")

    private val nullableFeedAdapter: JsonAdapter<Feed?> = moshi.adapter(Feed::class.java, emptySet(),
        "feed")

    private val nullableListOfListItemAdapter: JsonAdapter<List<ListItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ListItem::class.java), emptySet(),
        "items")

    private val nullableDashboardAdapter: JsonAdapter<Dashboard?> =
        moshi.adapter(Dashboard::class.java, emptySet(), "dashboard")

    /**
     * Caches the reflected defaults constructor after the first partial decode, so later ones skip
     * the getDeclaredConstructor lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleList>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ArticleList").append(')')
        }

    override fun fromJson(reader: JsonReader): ArticleList {
        var nextPageToken: String? = null
        // If the key is absent, this false is passed but ignored, because bit 0x2 stays set and
        // the constructor then uses the declared default.
        var followable: Boolean? = false
        var feed: Feed? = null
        var items: List<ListItem>? = null
        var dashboard: Dashboard? = null
        // Starts with every bit set, and each field read clears its own bit, from 0x1 for
        // next_page_token to 0x10 for widget, so a bit still set marks an absent field.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so parsing moves on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for this non-null String is rejected, with the error
                    // naming both the property and the JSON key.
                    nextPageToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nextPageToken", "next_page_token", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    followable = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("followable", "followable", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    feed = nullableFeedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    items = nullableListOfListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    dashboard = nullableDashboardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Only when the low five bits are all clear is the mask 0xffffffe0. With just
        // next_page_token and items present, mask0 is -1 & ~0x1 & ~0x8 = 0xfffffff6, so the else
        // branch runs and followable, feed and dashboard take their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return ArticleList(
                nextPageToken = nextPageToken as String,
                followable = followable!!,
                feed = feed,
                items = items,
                dashboard = dashboard
            )
        } else {
            val localConstructor: Constructor<ArticleList> = this.constructorRef ?:
                    ArticleList::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Feed::class.java, List::class.java,
                    Dashboard::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask is passed as the extra int argument, and null fills the marker parameter.
            return localConstructor.newInstance(
                nextPageToken,
                followable,
                feed,
                items,
                dashboard,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleList?) {
        // Null is refused here; callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_page_token")
        stringAdapter.toJson(writer, value_.nextPageToken)
        writer.name("followable")
        booleanAdapter.toJson(writer, value_.followable)
        writer.name("feed")
        nullableFeedAdapter.toJson(writer, value_.feed)
        writer.name("items")
        nullableListOfListItemAdapter.toJson(writer, value_.items)
        writer.name("widget")
        nullableDashboardAdapter.toJson(writer, value_.dashboard)
        writer.endObject()
    }
}
