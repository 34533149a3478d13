/*
 * Describes a push message that is parsed from JSON and passed between Android components as a
 * Parcelable, and maps that message to notification settings. A payload carries campaign, type and
 * device strings plus a nested Notification. The Notification's id and isSilent flag choose a
 * NotificationChannelType, which in turn selects a NotificationGroup and supplies the channel id
 * string. The three derived properties are getters recomputed on every read and sit outside the
 * primary constructor, so neither the parcel nor the JSON stores them.
 */
package com.lanretix.pass.launcher.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanretix.pass.launcher.R
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PushPayload(
    @Json(name = "campaign_id")
    val campaignId: String,
    val type: String,
    @Json(name = "device_id")
    val deviceId: String,
    val notification: Notification
) : Parcelable {

    val channelType: NotificationChannelType
        get() = NotificationChannelType.getChannelType(
            notification.id,
            notification.isSilent
        )

    /**
     * Only the Breaking channel lands in the Breaking group; Morning, Noon, Evening, Night and
     * Silent all land in Other.
     */
    val group: NotificationGroup
        get() = channelType.let {
            NotificationGroup.find(
                it
            )
        }

    /**
     * This is the channel enum's numeric id as text, so Silent gives "-1" and Breaking gives "4".
     */
    val notificationChannelId: String
        get() = channelType.id.toString()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Notification(
        val id: Int,
        val url: String?,
        val title: String?,
        val body: String?,
        @Json(name = "is_silent")
        val isSilent: Boolean,
        @Json(name = "image_url")
        val imageUrl: String?,
        val articles: List<NotificationArticle>?
    ): Parcelable {

        // Ties each slot index to the view ids for its article image and body, so an index in the
        // articles list can be resolved to a pair of layout views.
        enum class ArticlePosition(val index: Int, val articleImageViewId: Int, val bodyViewId: Int) {
            Left(0, R.id.article_image_left, R.id.article_body_left), Center(1, R.id.article_image_center, R.id.article_body_center), Right(2, R.id.article_image_right, R.id.article_body_right);

            companion object {
                /**
                 * This is a linear search over the three entries; an index outside 0..2, such as 3
                 * for a fourth article, yields null.
                 */
                fun getPositionFrom(index: Int): ArticlePosition? =
                    values().find { it.index == index }
            }
        }

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class NotificationArticle(
            val title: String,
            @Json(name = "image_url")
            val imageUrl: String?
        ): Parcelable
    }

    /**
     * The id is matched against Notification.id and, as text, becomes notificationChannelId;
     * titleId and descriptionId are string resource ids.
     */
    enum class NotificationChannelType(val id: Int, val titleId: Int, val descriptionId: Int) {
        Morning(0, R.string.morning_channel_title, R.string.morning_channel_description),
        Noon(1, R.string.noon_channel_title, R.string.noon_channel_description),
        Evening(2, R.string.evening_channel_title, R.string.evening_channel_description),
        Night(3, R.string.night_channel_title, R.string.night_channel_description),
        Breaking(4, R.string.breaking_channel_title, R.string.breaking_channel_description),
        Silent(-1, R.string.silent_channel_title, R.string.silent_channel_description);

        companion object {
            /**
             * isSilent is checked first, so id 4 with isSilent true gives Silent. Otherwise the id
             * picks the matching entry, and any id without one, such as 9 or -1, falls to Silent.
             */
            fun getChannelType(id: Int, isSilent: Boolean): NotificationChannelType =
                if (isSilent) {
                    Silent
                } else {
                    when (id) {
                        Morning.id -> Morning
                        Noon.id -> Noon
                        Evening.id -> Evening
                        Night.id -> Night
                        Breaking.id -> Breaking
                        else -> Silent
                    }
                }
        }
    }

    enum class NotificationGroup private constructor(
        val groupKey: String,
        val isSummary: Boolean,
        val maxDisplayCount: Int,
        private val targetChannelList: List<NotificationChannelType>
    ) {
        Breaking(
            "com.lanretix.pass.launcher.Breaking",
            false,
            3,
            listOf(
                com.lanretix.pass.launcher.entity.PushPayload.NotificationChannelType.Breaking
            )
        ),
        Other(
            "com.lanretix.pass.launcher.Notification",
            true,
            1,
            listOf(
                com.lanretix.pass.launcher.entity.PushPayload.NotificationChannelType.Morning,
                com.lanretix.pass.launcher.entity.PushPayload.NotificationChannelType.Noon,
                com.lanretix.pass.launcher.entity.PushPayload.NotificationChannelType.Evening,
                com.lanretix.pass.launcher.entity.PushPayload.NotificationChannelType.Night,
                com.lanretix.pass.launcher.entity.PushPayload.NotificationChannelType.Silent
            )
        );

        companion object {
            /**
             * Scans the groups in declaration order and returns the first whose list contains the
             * type, so Breaking is tested before Other; every channel type appears in exactly one
             * of the two lists.
             */
            fun find(targetChannelType: NotificationChannelType): NotificationGroup =
                values().find { it.targetChannelList.contains(targetChannelType) } ?: Other
        }
    }
}
