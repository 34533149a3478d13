/*
 * Describes the log record written when an ad video stops, as an immutable data class whose
 * properties map to snake_case JSON keys through Moshi's Json names. The JsonClass annotation has
 * Moshi use a generated adapter, and the LogData superclass receives the fixed action
 * LogAction.VideoStopped. Callers and incoming JSON may leave out properties that have defaults,
 * but every other property must be given.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.log.LogAction
import com.lanretix.pass.launcher.log.LogData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Log for AdVideoStopped with BranodexAd data
 */
@JsonClass(generateAdapter = true)
data class BranodexAdVideoStopped(
    val location: String,

    @Json(name = "ad_type")
    val adType: String,

    val placement: Int? = null,

    @Json(name = "image_size")
    val imageSize: String? = null,

    @Json(name = "video_length")
    val videoLength: Int?,

    @Json(name = "bid_id")
    val bidId: String? = null,

    @Json(name = "ad_title")
    val adTitle: String? = null,

    @Json(name = "advertiser_name")
    val advertiserName: String? = null,

    @Json(name = "video_duration_time")
    val videoDurationTime: Int,

    @Json(name = "video_stop_type")
    val videoStopType: VideoStopType? = null,

    @Json(name = "video_stop_position")
    val videoStopPosition: Int? = null,

    @Json(name = "video_session_id")
    val videoSessionId: String,

    @Json(name = "video_auto_play_state")
    val videoAutoPlayState: String,

    @Json(name = "is_full_screen")
    val isFullScreen: Int,

    val url: String
) : LogData(LogAction.VideoStopped) {
    /**
     * Helpers for filling in this record's fields.
     */
    companion object {
        /**
         * String to pass as adType for this record.
         */
        const val AD_TYPE_BRANODEX_AD = "branodex"

        /**
         * Maps a boolean size flag to a logged name: true gives the large video image's logName,
         * false the medium one.
         */
        fun getImageSizeLogName(isLarge: Boolean): String =
            if (isLarge) AdImageSize.largeVideoImage.logName else AdImageSize.mediumVideoImage.logName
    }
}
