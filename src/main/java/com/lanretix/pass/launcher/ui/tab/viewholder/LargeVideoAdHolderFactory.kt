/*
 * Builds and binds list rows that show a large Branodex video ad, and turns player callbacks and
 * taps on those rows into observable row state and click events. The factory inflates the row
 * binding and wraps it in the holder, whose bind casts the item and hands off to bindViewModel.
 * That method fills the row item's observable text fields, then gives the adapter's video listener
 * a callback that binds the ad view when invoked. The player listener writes remaining time and
 * visibility flags back into the same row item, which the click handlers later read. Taps launch
 * coroutines on the ad view to resolve the click state and send events through the shared
 * AdClickEventData, while feedback taps post to the LiveData.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.databinding.LargeVideoAdRowBinding
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.video.BranodexListVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.log.entity.AdClick
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.ui.tab.TabListAdapter
import com.lanretix.pass.launcher.util.AdClickEventData
import com.lanretix.pass.launcher.view.RoundedOutlineProvider
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LargeVideoAdHolderFactory {

    /**
     * Inflates with attachToParent set to false, because RecyclerView attaches the row view
     * itself.
     */
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickAdFeedback: MutableLiveData<AdFeedbackData>,
        branodexVideoAdClickEventData: AdClickEventData<TabListClickEvent>,
        branodexVideoAdListener: TabListAdapter.VideoAdListener
    ): BaseBindingViewHolder {
        return LargeVideoAdViewHolder(
            parent = parent,
            branodexVideoAdClickEventData = branodexVideoAdClickEventData,
            branodexVideoAdListener = branodexVideoAdListener,
            clickAdFeedback = clickAdFeedback,
            binding = LargeVideoAdRowBinding.inflate(inflater, parent, false)
        )
    }

    class LargeVideoAdViewHolder(
        private val parent: ViewGroup,
        private val branodexVideoAdClickEventData: AdClickEventData<TabListClickEvent>,
        private val branodexVideoAdListener: TabListAdapter.VideoAdListener,
        private val clickAdFeedback: MutableLiveData<AdFeedbackData>,
        binding: LargeVideoAdRowBinding
    ) : BaseBindingViewHolder(binding) {
        /**
         * Each playback update passes remaining milliseconds through this formatter, so only
         * minutes and seconds appear; 95,000 ms prints as 01:35.
         */
        private val timeFormatter = SimpleDateFormat("mm:ss", Locale.JAPAN)

        fun isSelectable(): Boolean = true

        /**
         * Any item that is not a TabListRowItem, or a binding of another layout, throws a
         * ClassCastException here.
         */
        override fun bind(binding: ViewDataBinding, item: Any?, position: Int) {
            bindViewModel(binding as LargeVideoAdRowBinding, item as TabListRowItem, position)
        }

        fun bindViewModel(binding: LargeVideoAdRowBinding, viewModel: TabListRowItem, position: Int) {
            // Null when the row's list item is not an AdStubListItem, which later ends the bind
            // early.
            val adData = (viewModel.listItem as? ListItem.AdStubListItem)?.content?.ad

            binding.root.visibility = View.VISIBLE
            binding.setItem(viewModel)
            val branodexAd = adData as? Ad.BranodexAd
            // Rows whose ad is not a Branodex ad with video info, or that have no autoplay flag,
            // stop here. They stay visible with the item bound, but get no player, no listener and
            // no click handlers.
            val videoSettings = branodexAd?.ad?.videoInfo ?: return
            val shouldAutoplayVideo = viewModel.shouldAdVideoAutoPlay ?: return

            val title = branodexAd.ad.title
            val feedName = branodexAd.ad.prSponsorText
            viewModel.iconVisibility.set(View.VISIBLE)
            viewModel.feedName.set(feedName)
            viewModel.title.set(title)
            // Staging builds append the placement to the ad label so testers can see which slot
            // served the ad.
            viewModel.publishedAt.set(viewModel.adText.text(parent.context) +
                    (if (isStagingMode) viewModel.adPlacement else ""))
            // Every callback writes into observable fields on the row item, so the layout updates
            // through data binding rather than by touching views directly.
            val listener = object : VideoAdListener {

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                }

                override fun onPlaybackStateChanged(state: Int) {
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                }

                override fun onUpdatePosition(position: Long, duration: Long) {
                    super.onUpdatePosition(position, duration)
                    // Shows time left, not time played: a 30,000 ms ad at position 12,000 gives
                    // 18,000 ms, shown as 00:18.
                    viewModel.adDuration.set(timeFormatter.format(duration - position))
                }

                override fun onHidePlaybackTime() {
                    super.onHidePlaybackTime()
                    // This flag and the next callback's reset decide whether the remaining-time
                    // label is shown.
                    viewModel.isHideAdDuration.set(true)
                }

                override fun onShowPlaybackTime() {
                    super.onShowPlaybackTime()
                    viewModel.isHideAdDuration.set(false)
                }


                override fun onVolumeChanged(volume: Float) {
                    super.onVolumeChanged(volume)
                }

                override fun onClickVideo() {
                    with(binding.adView) {
                        launch(Dispatchers.Main) {
                            // The start position for the event depends on player state: an ad
                            // whose bidId is marked ENDED in the shared STATES map starts from 0;
                            // a playing ad, or one whose playWhenReady is unknown, sends its
                            // current position or 0; a paused ad just resumes and sends no event.
                            val playbackPosition =
                                if (BranodexListVideoAdView.STATES[branodexAd.ad.bidId] == BranodexListVideoAdView.State.ENDED) {
                                    0L
                                } else if (playWhenReady() != false) {
                                    currentPosition() ?: 0L
                                } else {
                                    resumePlayback()
                                    return@launch
                                }

                            // The event carries a callback the receiver calls with its own
                            // playWhenReady, player state and start position, so playback here
                            // resumes from where the other screen left off.
                            branodexVideoAdClickEventData.send(
                                TabListClickEvent.OnClickVideoView(
                                    viewModel,
                                    playbackPosition,
                                    startTime,
                                    true,
                                    sessionId,
                                    resolveAdClickState()
                                ) { playWhenReady, playerState, startPlaybackPosition ->
                                    if (playerState == 4) {
                                        resumePlayback()
                                    } else {
                                        if (playWhenReady) {
                                            resumePlayback()
                                        } else {
                                            // When the receiver was paused, the ad is marked
                                            // STARTED in the shared map, and the player is
                                            // prepared again only if its playback state is 1;
                                            // playback is not resumed.
                                            BranodexListVideoAdView.STATES[branodexAd.ad.bidId] =
                                                BranodexListVideoAdView.State.STARTED

                                            binding.adView.launch {
                                                val currentPlaybackState = playbackState()
                                                if (currentPlaybackState == 1) {
                                                    prepare()
                                                }
                                            }
                                        }
                                    }

                                    // Runs after every branch above, so the seek happens whether
                                    // playback resumed or stayed paused.
                                    seekTo(startPlaybackPosition)
                                }
                            )
                        }
                    }
                }

                override fun onHideDetail() {
                    // onDetailClick reads this flag, so taps on the detail area are ignored while
                    // the call-to-action is hidden.
                    viewModel.isHideBranodexAdCta.set(true)
                }

                override fun onShowDetail() {
                    viewModel.isHideBranodexAdCta.set(false)
                }
            }

            binding.adView.apply {
                // Clips the video surface to a rounded outline of radius 3.
                outlineProvider = RoundedOutlineProvider(3f)
                clipToOutline = true
            }

            // The ad view is not bound here; the adapter decides when to invoke this callback and
            // supplies whether to resume playback and the current play-state event.
            branodexVideoAdListener.onVideoEvent(position) { playWhenReady, playStateEvent ->
                binding.adView.bindAd(
                    branodexAd = branodexAd,
                    adPlacement = viewModel.adPlacement,
                    isLargeAd = true,
                    videoInfo = videoSettings,
                    videoAdListener = listener,
                    shouldAutoPlay = shouldAutoplayVideo,
                    shouldResumeVideo = playWhenReady,
                    branodexVideoAdPlayStateEvent = playStateEvent
                )
            }

            // Three tap targets: the secondary listener opens ad feedback, the container sends a
            // TEXT content click, and the main listener sends a DETAIL content click.
            binding.setSecondaryClickListener {
                onAdFeedbackOtherClick(viewModel, clickAdFeedback, branodexAd, it)
            }
            binding.containerLayout.setOnClickListener {
                onVideoClick(binding, branodexVideoAdClickEventData, viewModel, it)
            }

            binding.setClickListener {
                onDetailClick(viewModel, binding, branodexVideoAdClickEventData, it)
            }
        }

        private fun onAdFeedbackOtherClick(
            viewModel: TabListRowItem,
            clickAdFeedback: MutableLiveData<AdFeedbackData>,
            branodexAd: Ad.BranodexAd,
            view: View
        ) {
            // Hidden rows ignore feedback taps.
            if (viewModel.isHide.get()) return
            // This cast cannot fail here, because the listener is only set after bindViewModel has
            // found an AdStubListItem holding a Branodex ad.
            val listItem = viewModel.listItem as ListItem.AdStubListItem
            // The image size reported with feedback follows the list item's large-ad flag, even
            // though this holder always binds the ad with isLargeAd set to true.
            val size = if (listItem.isLargeAd) {
                AdImageSize.largeImage
            } else {
                AdImageSize.mediumImage
            }
            // setValue must run on the main thread, which holds here because click listeners fire
            // there.
            clickAdFeedback.setValue(
                AdFeedbackData.create(
                    branodexAd,
                    AdFeedbackClick.LinkType.OTHER,
                    size,
                    viewModel.adPlacement
                )
            )
        }
        private fun onVideoClick(
            binding: LargeVideoAdRowBinding,
            clickEventData: AdClickEventData<TabListClickEvent>,
            viewModel: TabListRowItem,
            view: View
        ) {
            binding.adView.apply {
                // The click state is resolved inside a main-thread coroutine on the ad view, and
                // the event is sent only after it is available.
                launch(Dispatchers.Main) {
                    val playState = resolveAdClickState()
                    clickEventData.send(
                        TabListClickEvent.OnClickContentView(
                            viewModel,
                            playState,
                            AdClick.AdContentType.TEXT
                        )
                    )
                }
            }
        }
        private fun onDetailClick(
            viewModel: TabListRowItem,
            binding: LargeVideoAdRowBinding,
            clickEventData: AdClickEventData<TabListClickEvent>,
            view: View
        ) {
            // Tracks the player's detail visibility, set by onHideDetail and onShowDetail.
            if (viewModel.isHideBranodexAdCta.get()) {
                return
            }
            binding.adView.apply {
                launch(Dispatchers.Main) {
                    val playState = resolveAdClickState()
                    clickEventData.send(
                        TabListClickEvent.OnClickContentView(
                            viewModel,
                            playState,
                            AdClick.AdContentType.DETAIL
                        )
                    )
                }
            }
        }
    }
}
