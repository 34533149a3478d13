/*
 * Holds the state that a list layout binds to for one row of a tab: an article, a notice, an ad
 * slot or a dashboard-style widget. The constructor values are fixed. The init block copies
 * display text, images and video data from an article item, or only the title from a notice item,
 * into observable fields. The remaining observable flags start empty or false, and callers set
 * them later. Because this is a data class, equals, hashCode and copy use only the constructor
 * parameters, so two rows can compare equal even when fields declared in the body differ.
 */
package com.lanretix.pass.launcher.data

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.Dashboard
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.entity.Video
import com.lanretix.pass.launcher.extension.TimeFormatter

data class TabListRowItem(
    val viewLocation: String,
    val listItem: ListItem? = null,
    val isLoading: Boolean = false,
    val isRead: Boolean = false,
    val adPlacement: Int? = null,
    val adText: AdTextType = AdTextType.DEFAULT,
    val isCtaOrange: Boolean = false,
    val isShowDate: Boolean = false,
    val isChangeTextColor: ObservableBoolean,
    val isUseRoundedThumbnail: Boolean = false
) {
    /**
     * Maps the ad label variant to a stored int, and fromInt converts that int back.
     */
    enum class AdTextType(val value: Int) {
        DEFAULT(0),
        ADVERTISEMENT(1),
        PROMOTION(2);

        fun text(context: Context): String {
            return when (this) {
                DEFAULT -> context.getString(R.string.advertising)
                ADVERTISEMENT -> context.getString(R.string.advertising_abtest1)
                PROMOTION -> context.getString(R.string.advertising_abtest2)
            }
        }

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches, for example fromInt(3);
             * unlike CellLayoutType.find, there is no fallback.
             */
            fun fromInt(value: Int) = AdTextType.values().first { it.value == value }
        }
    }

    /**
     * Evaluated once, at construction. It is null for non-article items or articles without a
     * video, and unlike hasVideo it is set whatever the media type.
     */
    val videoUrl: String? = (listItem as? ListItem.ArticleListItem)?.content?.video?.url
    /**
     * Becomes true only for an MP4 video in the init block; any other media type leaves it false
     * and duration null.
     */
    var hasVideo: Boolean = false
    val title = ObservableField<String>()
    val imageUrl = ObservableField<String>()
    val feedName = ObservableField<String>()
    val publishedAt = ObservableField<String>()
    var iconVisibility = ObservableField<Int>()
    var description = ObservableField<String>()
    var cta = ObservableField<String>()
    var feedIcon = ObservableField<String>()
    val weatherArea = ObservableField<String>("")
    /**
     * Seeded once from isShowDate; later sets of showDate do not change isShowDate, which is part
     * of equality.
     */
    val showDate = ObservableBoolean(isShowDate)
    var duration: String? = null
    var dashboard: Dashboard? = null
    val showGachaNoticeIcon = ObservableBoolean()
    val unreadNotificationCount = ObservableInt()

    var placement: Int = 0

    //Login
    val isLinkedPonta = ObservableBoolean(false)
    val hasLogin = ObservableBoolean(false)

    //Point
    val point = ObservableField<CharSequence>()
    val enablePointWidget = ObservableBoolean(false)

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below the fields it
     * sets; fields declared after it, such as isHide, are initialized only after it runs.
     */
    init {
        if (listItem is ListItem.ArticleListItem) {
            title.set(listItem.content.title)
            // A missing feed gives empty strings instead of null, so bound text and icons show
            // blank.
            feedName.set(listItem.content.feed?.title ?: "")
            feedIcon.set(listItem.content.feed?.image_url ?: "")
            imageUrl.set(listItem.content.topThumbnailURL)
            publishedAt.set(listItem.content.publishedTimeJP())
            listItem.content.video?.let { video ->
                if (video.mediaType == Video.MediaType.MP4) {
                    hasVideo = true
                    duration = TimeFormatter.formatTime(video.duration)
                }
            }
        } else if (listItem is ListItem.NoticeItem) {
            title.set(listItem.content.title)
        }
    }

    /**
     * Getters re-read listItem on each access and return null for any non-article item.
     */
    val articleId: Long? get() = (listItem as? ListItem.ArticleListItem)?.content?.id

    val videoId: Long? get() = (listItem as? ListItem.ArticleListItem)?.content?.video?.id

    val isHide = ObservableBoolean(false)

    var cellLayoutType: CellLayoutType = CellLayoutType.NORMAL

    var displayTimestamp: String? = null

    val showNewIcon = ObservableBoolean(false)

    val showBreakingIcon = ObservableBoolean(false)

    val adDuration = ObservableField<String>()

    val isHideAdDuration = ObservableBoolean(false)

    val isHideBranodexAdCta = ObservableBoolean(false)

    val showVideoTabLink = ObservableBoolean(false)

    val hasTransferInfo = ObservableBoolean(false)

    /**
     * The "set your area" prompt shows only while no weather area is set.
     */
    val weatherAreaUnsetVisibility: Int
        get() = if (weatherArea.get().isNullOrEmpty()) View.VISIBLE else View.GONE

    /**
     * Row and thumbnail sizes of an article cell; value is the article_cell_miniaturization A/B
     * setting.
     */
    enum class CellLayoutType(
        val value: Int,
        val layoutHeightResourceId: Int,
        val imageWidthResourceId: Int,
        val imageHeightResourceId: Int,
        val textMaxLines: Int,
    ) {
        /**
         * The last argument caps text lines: 3 in NORMAL, 2 in SMALL.
         */
        NORMAL(0, R.dimen.article_cell_height, R.dimen.article_cell_image_width, R.dimen.article_cell_image_height, 3),
        SMALL(1, R.dimen.article_cell_small_height, R.dimen.article_cell_small_image_width, R.dimen.article_cell_small_image_height, 2);

        companion object {
            /**
             * Unknown values fall back to NORMAL, so find(5) returns NORMAL rather than throwing.
             */
            fun find(value: Int) = values().firstOrNull { it.value == value } ?: NORMAL
        }
    }

    /** The weather area is the device's current location (the weather dashboard's label). */
    val weatherAreaIsCurrentLocation = ObservableBoolean(false)

    /**
     * Whether the video ad in this row may play on its own; null until the list sets it, and the
     * video ad holders leave such a row unplayed.
     */
    var shouldAdVideoAutoPlay: Boolean? = null
}
