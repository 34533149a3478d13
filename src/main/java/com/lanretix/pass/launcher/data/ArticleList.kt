/*
 * Holds one page of articles decoded from JSON: a token for the next page, a follow flag, an
 * optional feed, the list items and a dashboard read from the "widget" key. It can also be written
 * to a Parcel and rebuilt from one, so writeToParcel and CREATOR must handle the fields in exactly
 * the same order.
 */
package com.lanretix.pass.launcher.data

import com.lanretix.pass.launcher.entity.Feed
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleList(
    @Json(name = "next_page_token") val nextPageToken: String = "",
    val followable: Boolean = false,
    val feed: Feed? = null,
    val items: List<ListItem>? = null,
    @Json(name = "widget") val dashboard: Dashboard? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nextPageToken)
        out.writeInt(if (followable) 1 else 0)
        // Each nullable field is preceded by an int flag, 0 for null and 1 for present, which
        // createFromParcel reads before deciding whether to decode a value.
        if (feed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            feed.writeToParcel(out, flags)
        }
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader can size its ArrayList and know how
            // many readValue calls to make, and a null list stays distinct from an empty one.
            out.writeInt(items.size)
            for (o in items) {
                out.writeValue(o)
            }
        }
        if (dashboard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dashboard.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArticleList> {
            override fun createFromParcel(parcel: Parcel): ArticleList {
                // writeToParcel always writes the non-null nextPageToken first, so this read must
                // come first and yields the same string.
                val nextPageToken = parcel.readString()!!
                val followable = parcel.readInt() != 0
                val feed = if (parcel.readInt() == 0) null else Feed.CREATOR.createFromParcel(parcel)
                val items = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ListItem>(size).apply {
                        // readValue is given this class loader to resolve the type that writeValue
                        // recorded, and each element is cast back to ListItem.
                        repeat(size) { add(parcel.readValue(ArticleList::class.java.classLoader) as ListItem) }
                    }
                }
                val dashboard = if (parcel.readInt() == 0) null else Dashboard.CREATOR.createFromParcel(parcel)
                return ArticleList(nextPageToken, followable, feed, items, dashboard)
            }

            override fun newArray(size: Int): Array<ArticleList?> = arrayOfNulls(size)
        }
    }
}
