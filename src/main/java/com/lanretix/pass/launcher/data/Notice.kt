/*
 * Holds one notice read from JSON and lets it be passed through an Android Parcel. Moshi
 * annotations map the snake_case JSON keys to properties. writeToParcel and CREATOR handle the
 * same fields in the same order, so a change to one side must be matched on the other.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date

/**
 * startAt and imageUrl are required, while the other content fields may be null; hiddenType is
 * Click when the constructor is called without it.
 */
class Notice(
    val id: Long,
    val title: String?,
    val position: Int?,
    val url: String?,
    val layout: String?,
    @Json(name = "created_at")
    val createdAt: Date?,
    @Json(name = "start_at")
    val startAt: Date,
    @Json(name = "end_at")
    val endAt: Date?,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "banner_url")
    val bannerUrl: String?,
    val width: Int?,
    val height: Int?,
    @Json(name = "hidden_type")
    val hiddenType: HiddenType = HiddenType.Click
) : Parcelable {

    /**
     * Each constant is matched against the lowercase JSON value named in its annotation.
     */
    enum class HiddenType {
        @Json(name = "none")
        None,

        @Json(name = "impression")
        Impression,

        @Json(name = "click")
        Click
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        // A nullable Int is written as a flag, 0 for null or 1 followed by the value, so position
        // 5 writes 1 and then 5.
        if (position == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(position)
        }
        out.writeString(url)
        out.writeString(layout)
        // Dates are written as Serializable objects, so a null date comes back as null.
        out.writeSerializable(createdAt)
        out.writeSerializable(startAt)
        out.writeSerializable(endAt)
        out.writeString(imageUrl)
        out.writeString(bannerUrl)
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width)
        }
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height)
        }
        // The enum is stored by name and restored with valueOf, which throws if the name matches
        // no constant.
        out.writeString(hiddenType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notice> = object : Parcelable.Creator<Notice> {
            override fun createFromParcel(parcel: Parcel): Notice = Notice(
                id = parcel.readLong(),
                title = parcel.readString(),
                position = when (parcel.readInt()) {
                    // Any flag other than 0 means a value follows, and that value is read next.
                    0 -> null
                    else -> parcel.readInt()
                },
                url = parcel.readString(),
                layout = parcel.readString(),
                createdAt = parcel.readSerializable() as Date?,
                startAt = parcel.readSerializable() as Date,
                endAt = parcel.readSerializable() as Date?,
                imageUrl = parcel.readString()!!,
                bannerUrl = parcel.readString(),
                width = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                height = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                hiddenType = HiddenType.valueOf(parcel.readString()!!)
            )

            // Creates an empty array of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<Notice?> = arrayOfNulls(size)
        }
    }
}
