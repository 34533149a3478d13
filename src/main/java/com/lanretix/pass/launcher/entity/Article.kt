/*
 * Models one article that Moshi decodes from JSON and that Android passes between components as a
 * Parcelable. The Json annotations map snake_case keys onto the constructor fields. The derived
 * properties and functions turn the raw layout string and the two icon flags into a LayoutType and
 * a label. writeToParcel and Creator.createFromParcel work as a pair: they must write and read
 * fields in the same order, with the same null markers. equals and hashCode cover the same sixteen
 * fields.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.data.Thumbnail
import android.os.Parcel
import android.os.Parcelable
import com.lanretix.pass.launcher.extension.formatDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The generated adapter uses the false defaults of visibleBreakingIcon and visibleNewIcon when
 * those keys are absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Article(
    val id: Long,
    val title: String?,
    val url: String,
    @Json(name="content_url") val contentUrl: String?,
    @Json(name="created_at") val createdAt: String,
    @Json(name="modified_at") val modifiedAt: String,
    @Json(name="published_at") val publishedAt: Date,
    val layout: String,
    val feed: Feed?,
    val thumbnails: List<Thumbnail?>?,
    val video: Video?,
    @Json(name="article_logic_type") val articleLogicType: String?,
    @Json(name="allow_comment") val allowComment: Boolean?,
    @Json(name="visible_breaking_icon") val visibleBreakingIcon: Boolean = false,
    @Json(name="visible_new_icon") val visibleNewIcon: Boolean = false,
    @Json(name="registered_at") val registeredAt: Date?,
) : Parcelable {
    enum class ViewType {
        Renderer,
    }

    enum class LayoutType(val layoutName: String) {
        SmallImage("small_image"),
        SmallVideo("small_video"),
        MediumImage("medium_image"),
        MediumVideo("medium_video"),
        AutoPlayLargeVideo("auto_play_large_video"),
        MediumImageRewritten("medium_image_rewritten"),
        MediumVideoRewritten("medium_video_rewritten"),
        AutoPlayLargeVideoRewritten("auto_play_large_video_rewritten"),
    }

    val enableBreakingIcon get() = visibleBreakingIcon
    /**
     * The new icon is suppressed whenever the breaking icon is on, so at most one of the two is
     * true; visibleBreakingIcon=true with visibleNewIcon=true gives false here.
     */
    val enableNewIcon get() = !visibleBreakingIcon && visibleNewIcon

    /**
     * Yields an empty string when thumbnails is null or empty, or when its first entry or that
     * entry's url is null; later entries are never consulted.
     */
    val topThumbnailURL: String get() = if (thumbnails != null && thumbnails.isNotEmpty()) { thumbnails[0]?.url ?: "" } else { "" }

    /**
     * Passes a fixed month/day, weekday and 24-hour time pattern to the formatDate extension,
     * which produces the text.
     */
    fun publishedTimeJP(): String = publishedAt.formatDate("M/d(EEE) HH:mm")

    /**
     * Matches the raw layout string against each layoutName; an unknown value such as
     * "large_image" falls back to SmallImage rather than failing.
     */
    fun getLayoutType(): LayoutType = when (layout) {
        LayoutType.SmallImage.layoutName -> LayoutType.SmallImage
        LayoutType.SmallVideo.layoutName -> LayoutType.SmallVideo
        LayoutType.MediumImage.layoutName -> LayoutType.MediumImage
        LayoutType.MediumVideo.layoutName -> LayoutType.MediumVideo
        LayoutType.AutoPlayLargeVideo.layoutName -> LayoutType.AutoPlayLargeVideo
        LayoutType.MediumImageRewritten.layoutName -> LayoutType.MediumImageRewritten
        LayoutType.MediumVideoRewritten.layoutName -> LayoutType.MediumVideoRewritten
        LayoutType.AutoPlayLargeVideoRewritten.layoutName -> LayoutType.AutoPlayLargeVideoRewritten
        else -> LayoutType.SmallImage
    }

    /**
     * Breaking takes precedence over new, so with both flags true the breaking label is returned;
     * the result is null when neither flag applies.
     */
    fun getRewrittenLabel(): String? = if (enableBreakingIcon) {
        "速報"
    } else if (enableNewIcon) {
        "NEW"
    } else {
        null
    }

    /**
     * Each nullable object is preceded by an int marker, 0 for null and 1 for present, and Creator
     * reads the same markers in the same sequence. Adding or reordering a field here without the
     * matching change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(contentUrl)
        parcel.writeString(createdAt)
        parcel.writeString(modifiedAt)
        parcel.writeSerializable(publishedAt)
        parcel.writeString(layout)
        if (feed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feed.writeToParcel(parcel, flags)
        }
        // The list is written as a presence marker, then its size, then one presence marker per
        // element, so null entries inside the list survive the round trip.
        if (thumbnails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thumbnails.size)
            thumbnails.forEach { thumbnail ->
                if (thumbnail == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    thumbnail.writeToParcel(parcel, flags)
                }
            }
        }
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            video.writeToParcel(parcel, flags)
        }
        parcel.writeString(articleLogicType)

        // allowComment takes two ints, a presence marker and then 1 or 0, which keeps null
        // distinct from false.
        if (this.allowComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.allowComment) 1 else 0)
        }
        // The non-null booleans take a single int each, with no presence marker.
        parcel.writeInt(if (this.visibleBreakingIcon) 1 else 0)
        parcel.writeInt(if (this.visibleNewIcon) 1 else 0)
        // registeredAt goes through writeSerializable even when null, and the reader casts the
        // result back to Date?.
        parcel.writeSerializable(this.registeredAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the same sixteen fields in constructor order. thumbnails uses List equality, so two
     * lists with equal elements in the same order match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Article) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (contentUrl != other.contentUrl) return false
        if (createdAt != other.createdAt) return false
        if (modifiedAt != other.modifiedAt) return false
        if (publishedAt != other.publishedAt) return false
        if (layout != other.layout) return false
        if (feed != other.feed) return false
        if (thumbnails != other.thumbnails) return false
        if (video != other.video) return false
        if (articleLogicType != other.articleLogicType) return false
        if (allowComment != other.allowComment) return false
        if (visibleBreakingIcon != other.visibleBreakingIcon) return false
        if (visibleNewIcon != other.visibleNewIcon) return false
        if (registeredAt != other.registeredAt) return false

        return true
    }

    /**
     * Folds each field in with the 31 multiplier, in the same order as equals, so equal articles
     * hash equally; a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        result = 31 * result + (contentUrl?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + modifiedAt.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + layout.hashCode()
        result = 31 * result + (feed?.hashCode() ?: 0)
        result = 31 * result + (thumbnails?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (articleLogicType?.hashCode() ?: 0)
        result = 31 * result + (allowComment?.hashCode() ?: 0)
        // booleans hash as 1 or 0
        result = 31 * result + (if (visibleBreakingIcon) 1 else 0)
        result = 31 * result + (if (visibleNewIcon) 1 else 0)
        result = 31 * result + (registeredAt?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // Arguments are read positionally in writeToParcel's order. The !! on url, createdAt,
            // modifiedAt and layout throws if the parcel holds null in those slots.
            return Article(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Feed.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size read here presizes the ArrayList. Each iteration consumes one
                    // marker and, when that marker is not 0, one Thumbnail.
                    val size = parcel.readInt()
                    val list = ArrayList<Thumbnail?>(size)
                    for (i in 0 until size) {
                        list.add(
                            if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel)
                        )
                    }
                    list
                },
                if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = Creator()
    }
}
