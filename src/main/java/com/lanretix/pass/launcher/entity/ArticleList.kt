/*
 * Holds one page of articles parsed from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel lays the fields out in a fixed order, putting a 1/0 presence int
 * before each nullable part and a count before the items. Creator.createFromParcel must read them
 * back in exactly that order, and Feed and Dashboard write and read their own bodies.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi maps next_page_token and widget onto the renamed properties, and any missing key falls
 * back to the constructor default, so an absent token becomes an empty string.
 */
@JsonClass(generateAdapter = true)
data class ArticleList(
    @Json(name = "next_page_token") val nextPageToken: String = "",
    val followable: Boolean = false,
    val feed: Feed? = null,
    val items: List<ListItem>? = null,
    @Json(name = "widget") val dashboard: Dashboard? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(nextPageToken)
            writeInt(if (followable) 1 else 0)
            // Inside apply the receiver is feed, so writeToParcel here is Feed's rather than this
            // method; apply returns the non-null feed, so the elvis writes 0 only when feed is
            // null.
            feed?.apply {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            items?.apply {
                parcel.writeInt(1)
                // The count goes before the elements so that createFromParcel knows how many
                // readValue calls to make.
                parcel.writeInt(size)
                forEach {
                    parcel.writeValue(it)
                }
            } ?: parcel.writeInt(0)
            dashboard?.apply {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ArticleList> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ArticleList {
            // The !! holds because writeToParcel always writes nextPageToken, a non-null String,
            // as the first value.
            val nextPageToken = parcel.readString()!!
            val followable = parcel.readInt() != 0
            val feed = if (parcel.readInt() != 0) Feed.CREATOR.createFromParcel(parcel) else null
            val items = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Any?>(size).apply {
                    for (i in 0 until size) {
                        // Each element comes back untyped from readValue, resolved with this
                        // class's loader, and the whole list is cast to List<ListItem> without
                        // checking at construction.
                        add(parcel.readValue(ArticleList::class.java.classLoader))
                    }
                }
            } else null
            val dashboard = if (parcel.readInt() != 0) {
                Dashboard.CREATOR.createFromParcel(parcel)
            } else null
            return ArticleList(nextPageToken, followable, feed, items as List<ListItem>?, dashboard)
        }

        override fun newArray(size: Int): Array<ArticleList?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleList> = Creator()
    }
}
