/*
 * Video record read by Moshi from JSON, with media_type and player_thumbnail_url mapped to
 * properties, that can also be sent through a Parcel. The raw media type string is stored, and
 * mediaType converts it on each read.
 */
package com.lanretix.pass.launcher.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Video(
    val id: Long,
    @Json(name = "media_type") private val mediaTypeStr: String,
    val url: String,
    val duration: Int,
    @Json(name = "player_thumbnail_url") val playerThumbnailUrl: String
) : Parcelable {

    enum class MediaType(val type: String) {
        MP4("mp4"),
        M3U8("m3u8"),
        UNKNOWN("unknown");

        override fun toString() = type
        companion object {
            /**
             * The match is exact and case-sensitive against type: "mp4" gives MP4, while "MP4" or
             * any unlisted string gives UNKNOWN.
             */
            fun getType(type: String): MediaType {
                return MediaType.values().firstOrNull { it.toString() == type } ?: UNKNOWN
            }
        }
    }

    val mediaType: MediaType
        get() = MediaType.getType(mediaTypeStr)

    /**
     * Writes the raw mediaTypeStr, so an unrecognized type string survives a parcel round trip
     * unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mediaTypeStr)
        parcel.writeString(url)
        parcel.writeInt(duration)
        parcel.writeString(playerThumbnailUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        /**
         * Reads back the same order as writeToParcel; each !! throws if a null string was read.
         */
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

}
