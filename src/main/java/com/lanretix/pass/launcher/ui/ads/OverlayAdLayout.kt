/*
 * Picks one of three drawings for the overlay ad: the feedback background when hidden, a platform
 * view taken from an SDK banner, or a Compose row built from a Branodex banner's fields. All
 * events leave through the callbacks passed in, and no state is kept beyond the views the
 * AndroidView factories create. Every LiveData argument is handed to AdVideoView except
 * isAutoPlayAdVideoLiveData, whose current value is read once when the video view is made.
 */
package com.lanretix.pass.launcher.ui.ads

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import coil.compose.rememberAsyncImagePainter
import com.branodex.ads.sdk.android.Ad
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.getColor

/**
 * The ad shown above the article's bottom toolbar. HIDE shows the thank-you note left after ad
 * feedback, GONE and a missing ad show nothing. A Branodex banner is drawn here (its video in an
 * AdVideoView); SDK banners bring their own view.
 */
@Composable
fun OverlayAdLayout(
    lifecycleOwner: LifecycleOwner,
    overlayAd: Ad?,
    isVisibleBottomLayoutLiveData: LiveData<Boolean>,
    onImpressionAd: (Ad) -> Unit,
    onClickAd: (Ad) -> Unit,
    visibility: AdVisibility,
    onClickAdFeedback: ((Ad) -> Unit)?,
    isAutoPlayAdVideoLiveData: LiveData<Boolean>,
    onStartVideoAd: ((Ad, Long) -> Unit)?,
    onStopVideoAd: ((Ad, Long, Long) -> Unit)?,
    onClickVideoAd: ((Ad, Long, Long) -> Unit)?,
    showVideoAdFullScreen: ((Ad) -> Unit)?,
    onResultVideoAdFullScreenLiveData: LiveData<FullScreenBranodexVideoAdResult?>,
    resumeAdVideoStateLiveData: LiveData<Boolean>,
    hiddenChangedLiveData: LiveData<Boolean>,
) {
    // HIDE is checked before the null check, so the feedback background still shows after the ad
    // is gone.
    if (visibility == AdVisibility.HIDE) {
        AdFeedbackHideBackground(Modifier.fillMaxWidth().height(Dimens.bottomNavigationHeight))
        return
    }
    val ad = overlayAd ?: return
    // GONE with an ad draws nothing, just like a null ad. Both returns come before the
    // LaunchedEffect, so no impression is reported either.
    if (visibility == AdVisibility.GONE) return

    // One impression per ad shown.
    LaunchedEffect(ad) { onImpressionAd(ad) }

    // Each of the six SDK banner types carries its own View. Every other ad type gives null and
    // falls through to the Branodex check.
    val sdkView: View? = when (ad) {
        is Ad.GoogleBannerAd -> ad.google
        is Ad.GoogleBigBannerAd -> ad.google
        is Ad.AdgenerationBannerAd -> ad.adg
        is Ad.AdgenerationBigBannerAd -> ad.adg
        is Ad.FiveBannerAd -> ad.five
        is Ad.FiveBigBannerAd -> ad.five
        else -> null
    }
    if (sdkView != null) {
        // The factory detaches the view from any earlier parent first. An Android View can have
        // only one parent, so adding it again would throw IllegalStateException.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { (sdkView.parent as? ViewGroup)?.removeView(sdkView); sdkView },
        )
        return
    }
    // An ad that is neither an SDK banner nor a Branodex banner draws nothing.
    if (ad !is Ad.BranodexBannerAd) return

    val banner = ad.ad
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
    ) {
        val videoInfo = banner.videoInfo
        if (videoInfo != null) {
            // The video takes the full width at 16:9, so a 360 dp wide layout gets a player 202.5
            // dp tall.
            AndroidView(
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                factory = { context ->
                    AdVideoView(context).apply {
                        // The factory runs once per view, so auto-play follows the LiveData value
                        // at that moment. A null value counts as off.
                        autoPlay = isAutoPlayAdVideoLiveData.value == true
                        // Positions from the view are converted to Long before they reach the
                        // callbacks. A null callback turns that event into a no-op.
                        observeVideoAd(
                            lifecycleOwner,
                            banner.bidId,
                            videoInfo,
                            { position, _ -> onStartVideoAd?.invoke(ad, position.toLong()) },
                            { position, duration, _ -> onStopVideoAd?.invoke(ad, position.toLong(), duration.toLong()) },
                            null,
                            { _ -> showVideoAdFullScreen?.invoke(ad) },
                            onResultVideoAdFullScreenLiveData,
                            isVisibleBottomLayoutLiveData,
                            resumeAdVideoStateLiveData,
                            hiddenChangedLiveData,
                        )
                    }
                },
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A click on the text row of a video ad goes to onClickVideoAd with position
                    // and duration both 0, not to onClickAd.
                    if (videoInfo != null) onClickVideoAd?.invoke(ad, 0L, 0L) else onClickAd(ad)
                }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 64 by 36 dp thumbnail is drawn only for banners without video, since the player
            // above already shows a video ad.
            if (videoInfo == null) {
                Image(
                    painter = rememberAsyncImagePainter(banner.smallImage),
                    contentDescription = null,
                    modifier = Modifier.width(64.dp).height(36.dp),
                )
            }
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                // A title longer than two lines ends in an ellipsis.
                Text(
                    text = banner.title,
                    color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()),
                    fontSize = Dimens.fontSmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // Joins the PR type text and the sponsor text with one space, on a single line.
                Text(
                    text = "${banner.prTypeText} ${banner.prSponsorText}",
                    color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()),
                    fontSize = Dimens.fontSmall,
                    maxLines = 1,
                )
            }
            if (onClickAdFeedback != null) {
                // Built with the same link type and image size as
                // ArticleDetailViewModel.onClickAdFeedback. The icon therefore appears only when
                // that method would also find data to open.
                val feedbackData = AdFeedbackData.create(ad, AdFeedbackClick.LinkType.OVERLAY, AdImageSize.mediumImage)
                if (feedbackData != null) {
                    Box {
                        AdFeedbackIcon(Modifier, feedbackData, false) { onClickAdFeedback(ad) }
                    }
                }
            }
        }
    }
}
