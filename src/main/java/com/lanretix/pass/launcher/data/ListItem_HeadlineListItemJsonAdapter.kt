/*
 * Converts a HeadlineListItem to and from a JSON object whose one recognised key, "content", holds
 * a list of Headline values, which a List<Headline> adapter built once from Moshi converts.
 * fromJson uses a bit mask to track whether "content" was seen. It then calls either the plain
 * constructor or a default-applying one that it finds by reflection and caches. Unknown keys are
 * skipped, and an explicit null for "content" is rejected.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ListItem_HeadlineListItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ListItem.HeadlineListItem>() {

    /**
     * Filled on the first object that lacks "content"; threads racing on that first call may each
     * look the constructor up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ListItem.HeadlineListItem>? = null

    /**
     * selectName returns 0 for "content" and -1 for any other key, consuming the name only on a
     * match.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("content")

    @Suppress("DEPRECATION")
    private val listOfHeadlineAdapter: JsonAdapter<List<Headline>> =
        moshi.adapter(
            /* type    = */ Types.newParameterizedType(
                List::class.java,
                Headline::class.java,
            ),
            /* annotations = */ emptySet(),
            /* fieldName   = */ "content",
        )

    override fun toString(): String =
        buildString(capacity = 22 + "ListItem.HeadlineListItem".length) {
            append("GeneratedJsonAdapter(")
            append("ListItem.HeadlineListItem")
            append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ListItem.HeadlineListItem {
        var contentArg: List<Headline>? = null
        // Every bit starts set, and only bit 0 is cleared, when "content" is read, so a complete
        // object leaves -2 (0xfffffffe).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(`options`)) {
                0 -> {
                    contentArg = listOfHeadlineAdapter.fromJson(reader)
                    if (contentArg == null) {
                        throw Util.unexpectedNull(
                            "content",
                            "content",
                            reader,
                        )
                    }
                    // Mark "content" as present so its default value is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Unknown field — skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"content": []} gives -2 and takes the plain constructor, while {} leaves -1
        // and falls through; a repeated key keeps the last list with the same mask.
        if (mask0 == 0xfffffffe.toInt()) {
            return ListItem.HeadlineListItem(
                content = contentArg as List<Headline>,
            )
        }

        // "content" was absent: use the synthetic constructor that applies the default value.
        val localConstructor: Constructor<ListItem.HeadlineListItem> =
            this.constructorRef ?: ListItem.HeadlineListItem::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // With the mask at -1 and a null list, the constructor applies the declared default, and
        // the trailing null fills the marker parameter; the lookup only succeeds if
        // HeadlineListItem declares that default.
        return localConstructor.newInstance(
            contentArg,
            mask0,
            null,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: ListItem.HeadlineListItem?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content")
        listOfHeadlineAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
