package com.lanretix.pass.launcher.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 動画情報クラス.
 *
 * @property id 動画情報の識別ID
 * @property mediaTypeStr 動画形式
 * @property url 動画URL
 * @property duration 動画の再生時間
 * @property playerThumbnailUrl プレーヤーのサムネイルURL
 * @constructor 指定した値を持つ動画情報を生成する.
 */
@JsonClass(generateAdapter = true)
data class Video(val id: Long, @Json(name="media_type")val mediaTypeStr: String, val url: String, val duration: Int,
                 @Json(name="player_thumbnail_url") val playerThumbnailUrl: String): Parcelable {
    /** メディアタイプ列挙型. */
    enum class MediaType(val type: String) {
        /** MP4ファイル. */
        MP4("mp4"),
        /** M3U8ファイル. */
        M3U8("m3u8"),
        /** UNKNOWNファイル. */
        UNKNOWN("unknown");

        override fun toString(): String {
            return type
        }

        companion object{
            fun getType(type: String): MediaType {
                for (e in values()) {
                    // Compares against type through toString, case-sensitively. For example, "MP4"
                    // does not match and yields UNKNOWN, as does any unlisted string.
                    if (e.toString() == type) {
                        return e
                    }
                }
                return UNKNOWN
            }
        }
    }


    /** 動画形式. */
    val mediaType
        get() = MediaType.getType(mediaTypeStr)
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelに動画情報を書き込む.
     *
     * @param dest Parcel object in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: id, mediaTypeStr, url,
        // duration, playerThumbnailUrl.
        dest.writeLong(id)
        dest.writeString(mediaTypeStr)
        dest.writeString(url)
        dest.writeInt(duration)
        dest.writeString(playerThumbnailUrl)
    }

    /**
     * Creator.
     */
    class Creator : Parcelable.Creator<Video> {
        /**
         * Each !! throws if the string read back is null, since the constructor takes only
         * non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(
                parcel.readLong(),
                parcel.readString()!!.toString(),
                parcel.readString()!!.toString(),
                parcel.readInt(),
                parcel.readString()!!.toString()
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            // Entries start as null for the caller to fill.
            return Array(size){ null }
        }
    }

    /**
     * The constant CREATOR.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Creator()
    }
}
