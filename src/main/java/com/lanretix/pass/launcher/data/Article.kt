/*
 * Models an article read from JSON, with snake-case keys mapped through Json annotations, and lets
 * it pass between Android components as a Parcelable. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Each nullable nested object, the thumbnail list and
 * the nullable Boolean are preceded by an int flag: 0 for null, 1 for present. Derived properties
 * pick a layout enum from the raw layout string and take the first thumbnail URL.
 */
package com.lanretix.pass.launcher.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.lanretix.pass.launcher.entity.Feed
import com.lanretix.pass.launcher.extension.formatDate
import com.squareup.moshi.Json

import java.util.Date

data class Article(
    val id: Long,
    val title: String?,
    val url: String,
    @Json(name = "content_url") val contentUrl: String?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "modified_at") val modifiedAt: String,
    @Json(name = "published_at") val publishedAt: Date,
    val layout: String,
    val feed: Feed?,
    val thumbnails: List<Thumbnail?>?,
    val video: Video?,
    @Json(name = "article_logic_type") val articleLogicType: String?,
    @Json(name = "allow_comment") val allowComment: Boolean?
) : Parcelable {

    enum class LayoutType(val layoutName: String) {
        SmallImage("small_image"),
        SmallVideo("small_video"),
        MediumImage("medium_image"),
        MediumVideo("medium_video"),
        AutoPlayLargeVideo("auto_play_large_video"),
    }

    enum class ViewType {
        Renderer
    }

    val layoutType: LayoutType
        get() {
            // Unlisted layout strings fall back to SmallImage, so "large_video" gives SmallImage.
            return when (layout) {
                LayoutType.SmallImage.layoutName -> LayoutType.SmallImage
                LayoutType.SmallVideo.layoutName -> LayoutType.SmallVideo
                LayoutType.MediumImage.layoutName -> LayoutType.MediumImage
                LayoutType.MediumVideo.layoutName -> LayoutType.MediumVideo
                LayoutType.AutoPlayLargeVideo.layoutName -> LayoutType.AutoPlayLargeVideo
                else -> LayoutType.SmallImage
            }
        }

    val topThumbnailURL: String
        get() = thumbnails?.let {
            if (it.isNotEmpty()) {
                return@let it[0]?.url ?: ""
            }
            return@let ""
        } ?: ""

    @SuppressLint("SimpleDateFormat")
    fun publishedTimeJP(): String {
        // M and d are unpadded while HH and mm are zero-padded, so January 8 at 9:05 gives 1/8,
        // the weekday, then 09:05.
        return publishedAt.formatDate("M/d(EEE) HH:mm") //1/18(火) 17:36
    }

    /**
     * Non-null String fields use !!, so a parcel whose strings don't line up with writeToParcel
     * throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.let {
            // A 0 flag means the writer had a null feed. Otherwise the Feed's own parcel data
            // follows.
            if (it.readInt() == 0) {
                return@let null
            }
            return@let Feed.CREATOR.createFromParcel(it)
        },
        parcel.let {
            if (it.readInt() == 0) {
                return@let null
            }
            // writeToParcel emits the size, then a 0/1 flag and the Thumbnail for each element.
            // That is the layout createTypedArrayList reads, with Thumbnail's companion as the
            // creator.
            return@let it.createTypedArrayList(Thumbnail)
        },
        parcel.let {
            if (it.readInt() == 0) {
                return@let null
            }
            return@let Video.CREATOR.createFromParcel(it)
        },
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) {
                return@let null
            }
            // The second int holds the Boolean itself: 1 for true, 0 for false.
            return@let it.readInt() != 0
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(contentUrl)
        dest.writeString(createdAt)
        dest.writeString(modifiedAt)
        dest.writeSerializable(publishedAt)
        dest.writeString(layout)
        // The presence flag comes first so the constructor knows whether any nested fields follow.
        feed.also {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1); it.writeToParcel(dest, flags)
            }
        }
        // A null list and a null element are flagged separately, so a null entry is still null
        // after the round trip.
        thumbnails.also {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1); dest.writeInt(it.size)
                for (thumbnail in it) {
                    if (thumbnail == null) dest.writeInt(0) else {
                        dest.writeInt(1); thumbnail.writeToParcel(dest, flags)
                    }
                }
            }
        }
        video.also {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1); it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(articleLogicType)
        // When present, allowComment takes two ints, the flag 1 and then 1 or 0 for its value.
        dest.also {
            if (allowComment == null) dest.writeInt(0) else {
                dest.writeInt(1); dest.writeInt(if (allowComment) 1 else 0)
            }
        }
    }

    /**
     * Named CREATOR so Android's Parcelable mechanism finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(parcel)
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}
