/*
 * Shows one overlay ad at a time and keeps hold of its video view. show first frees the previous
 * video and views, then either adopts an SDK banner's own view or builds a Branodex banner row,
 * and reports the impression once either one is added. hide, release, showFullScreen and resume
 * act only on the video view kept from the last show, and do nothing when that ad had no video.
 */
package com.lanretix.pass.launcher.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.branodex.ads.sdk.android.Ad
import com.bumptech.glide.Glide
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.log.entity.VideoStopType

/**
 * The overlay ad above the WebView's bottom toolbar. SDK banners bring their own view; a Branodex
 * banner is drawn here as image (or video in an OverlayVideoAdView), title and sponsor, with a
 * feedback button.
 */
class OverlayAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only for a Branodex banner that has video info; otherwise null, so every player call
     * below is skipped.
     */
    private var videoAdView: OverlayVideoAdView? = null

    init {
        orientation = VERTICAL
    }

    fun show(
        ad: Ad,
        onAdImpression: (Ad) -> Unit,
        onAdClick: (Ad) -> Unit,
        isAutoPlayFinished: Boolean,
        onAdFeedback: (AdFeedbackData) -> Unit,
        isAutoPlayEnabled: Boolean,
        onVideoClick: (Ad.BranodexBannerAd, Long, AdClick.AdContentType, AdClick.VideoPlayState) -> Unit,
        onVideoProgress: (Int, Int) -> Unit,
        onVideoStop: (Int, Int, VideoStopType) -> Unit,
        onVideoEnd: (Long) -> Unit,
        disableOptionFeature: Boolean
    ) {
        // The old player is released before its view is removed, so a replaced ad leaves no player
        // running.
        release()
        removeAllViews()
        val sdkView: View? = when (ad) {
            is Ad.GoogleBannerAd -> ad.google
            is Ad.GoogleBigBannerAd -> ad.google
            is Ad.AdgenerationBannerAd -> ad.adg
            is Ad.AdgenerationBigBannerAd -> ad.adg
            is Ad.FiveBannerAd -> ad.five
            is Ad.FiveBigBannerAd -> ad.five
            else -> null
        }
        // An SDK view may still be attached to an earlier parent, and a view can have only one
        // parent, so it is detached before being added.
        if (sdkView != null) {
            (sdkView.parent as? ViewGroup)?.removeView(sdkView)
            addView(sdkView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            onAdImpression(ad)
            return
        }
        // Any other ad type leaves the overlay empty and reports no impression.
        if (ad !is Ad.BranodexBannerAd) return

        val banner = ad.ad
        val videoInfo = banner.videoInfo
        val video = videoInfo?.let {
            OverlayVideoAdView(context).also { view ->
                // An ad hidden after feedback does not start playing again by itself.
                view.autoPlay = isAutoPlayEnabled && !isAutoPlayFinished
                addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                // The callback passed here reports a VIDEO click at the position it receives, then
                // passes that position to onVideoEnd.
                view.bindWithCallbacks(banner.bidId, it, onVideoProgress, onVideoStop, null, { position ->
                    onVideoClick(ad, position, AdClick.AdContentType.VIDEO, view.getAdVideoPlayState())
                    onVideoEnd(position)
                }, disableOptionFeature)
                videoAdView = view
            }
        }

        val row = LinearLayout(context).apply { orientation = HORIZONTAL }
        // The small 64×36 dp image is shown only when there is no video.
        if (video == null) {
            val image = ImageView(context)
            row.addView(image, LayoutParams(dp(64), dp(36)))
            Glide.with(context).load(banner.smallImage).into(image)
        }
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(TextView(context).apply { text = banner.title; maxLines = 2 })
        texts.addView(TextView(context).apply { text = "${banner.prTypeText} ${banner.prSponsorText}"; maxLines = 1 })
        row.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The feedback button appears only when AdFeedbackData.create returns data for this ad.
        AdFeedbackData.create(ad, AdFeedbackClick.LinkType.OVERLAY, AdImageSize.mediumImage)?.let { feedbackData ->
            row.addView(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                setOnClickListener { onAdFeedback(feedbackData) }
            })
        }
        // A row tap logs a TEXT click at position 0 for video ads and a plain click otherwise,
        // then opens the ad URL in a new task; runCatching swallows a failed start, such as when
        // no app takes the URL.
        row.setOnClickListener {
            if (video != null) {
                onVideoClick(ad, 0L, AdClick.AdContentType.TEXT, video.getAdVideoPlayState())
            } else {
                onAdClick(ad)
            }
            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The impression is reported only after the row has been added.
        onAdImpression(ad)
    }

    /** Hides the ad after feedback; a playing video is paused. */
    fun hide() {
        // Only playback stops; the video view is kept, so resume or release can still reach it.
        videoAdView?.setPlayWhenReady(false)
        isVisible = false
    }

    /** Frees the video player, if any. */
    fun release() {
        videoAdView?.release(true)
        videoAdView = null
    }

    /** Continues the video where the full-screen player left it. */
    fun showFullScreen(result: FullScreenBranodexVideoAdResult) {
        videoAdView?.restoreFromFullScreen(result)
    }

    /** Plays (true) or pauses (false) the video, unless it has ended. */
    fun resume(isResume: Boolean) {
        videoAdView?.restoreVideoState(isResume)
    }

    /**
     * Truncates toward zero: 36 dp at a density of 2.625 is 94.5, which gives 94 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
