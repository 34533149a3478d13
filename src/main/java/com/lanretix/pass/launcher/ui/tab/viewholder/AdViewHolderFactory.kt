/*
 * Builds the list row that shows a sponsored video ad and wires its taps to shared event channels.
 * create inflates a NormalVideoAdBinding and hands it, with the parent, its context, a click-event
 * channel, a video listener and a feedback LiveData, to BranodexVideoAdViewHolder. On bind, the
 * holder casts its arguments and calls bindAdItem, which sizes the cell, fills the row's
 * observable text fields and, for ads with video info, sets up playback and click reporting
 * through AdClickEventData. Feedback taps go out separately as AdFeedbackData written to the
 * MutableLiveData.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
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
import app.databinding.NormalVideoAdBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Groups the view holder class with the factory function that builds it.
 */
object AdViewHolderFactory {
    class BranodexVideoAdViewHolder(
        private val parent: ViewGroup,
        private val context: Context,
        private val branodexVideoAdClickEventData: AdClickEventData<TabListClickEvent>,
        private val branodexVideoAdListener: TabListAdapter.VideoAdListener,
        private val clickAdFeedback: MutableLiveData<AdFeedbackData>,
        binding: NormalVideoAdBinding
    ) : BaseBindingViewHolder(binding) {
        /**
         * These helpers sit in the companion, so they cannot reach holder properties and get
         * everything they use as arguments.
         */
        companion object {
            private fun launchAdClick(
                binding: NormalVideoAdBinding,
                branodexVideoAdClickEventData: AdClickEventData<TabListClickEvent>,
                viewModel: TabListRowItem,
                view: View,
            ) {
                // Runs on the main dispatcher in a coroutine started from the video view, and tags
                // the click as TEXT, unlike the video-tap path, which posts OnClickVideoView.
                binding.normalVideoAd.launch(Dispatchers.Main) {
                    val videoPlayState = binding.normalVideoAd.resolveAdClickState()
                    branodexVideoAdClickEventData.post(TabListClickEvent.OnClickContentView(viewModel, videoPlayState, AdClick.AdContentType.TEXT))
                }
            }
            private fun onFeedbackClick(
                viewModel: TabListRowItem,
                clickAdFeedback: MutableLiveData<AdFeedbackData>,
                branodexAd: Ad.BranodexAd, view: View
            ) {
                // A row whose isHide flag is set ignores feedback taps.
                if (viewModel.isHide.get()) return
                // Hard cast that throws if listItem is not an AdStubListItem, and the isLargeAd
                // flag read next comes from it.
                val adItem = viewModel.listItem as ListItem.AdStubListItem
                // Large ads report largeImage as their size and all others report mediumImage.
                val imageSize =
                    if (adItem.isLargeAd) AdImageSize.largeImage else AdImageSize.mediumImage
                val feedbackData = AdFeedbackData.create(
                    branodexAd,
                    AdFeedbackClick.LinkType.OTHER,
                    imageSize,
                    viewModel.adPlacement
                )
                // LiveData.setValue must run on the main thread, and this is reached from a view
                // click listener.
                clickAdFeedback.setValue(feedbackData)
            }
        }
        fun isAdItem(): Boolean {
            return true
        }
        /**
         * Both casts throw if this holder is given a different binding type or a model that is not
         * a TabListRowItem.
         */
        override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) {
            bindAdItem(binding as NormalVideoAdBinding, viewModel as TabListRowItem, position)
        }
        protected fun bindAdItem(binding: NormalVideoAdBinding, viewModel: TabListRowItem, position: Int) {
            // Safe casts leave null for rows that are not ads or whose ad is not a BranodexAd, and
            // the early return below handles that.
            val adItem: ListItem.AdStubListItem? = viewModel.listItem as? ListItem.AdStubListItem
            val branodexAd: Ad.BranodexAd? = adItem?.content?.ad as? Ad.BranodexAd
            // These locals hold the same references as the constructor properties, so the lambdas
            // below capture plain values instead of the holder.
            val parent: ViewGroup = parent
            val context: Context = context
            val branodexVideoAdClickEventData: AdClickEventData<TabListClickEvent> = branodexVideoAdClickEventData
            val branodexVideoAdListener: TabListAdapter.VideoAdListener = branodexVideoAdListener
            val clickAdFeedback: MutableLiveData<AdFeedbackData> = clickAdFeedback
            // Visibility is set to visible on each bind, whatever the row holds.
            binding.root.visibility = View.VISIBLE
            binding.setItem(viewModel)
            // getDimension returns pixels as a float, and toInt truncates, so 120.7px becomes 120.
            binding.adContainer.updateLayoutParams {
                this.height = context.resources
                    .getDimension(viewModel.cellLayoutType.layoutHeightResourceId).toInt()
            }
            binding.title.maxLines = viewModel.cellLayoutType.textMaxLines
            binding.normalVideoAd.updateLayoutParams {
                this.width = context.resources
                    .getDimension(viewModel.cellLayoutType.imageWidthResourceId).toInt()
                this.height = context.resources
                    .getDimension(viewModel.cellLayoutType.imageHeightResourceId).toInt()
            }
            // Sizing above runs before these early returns, so a row without a BranodexAd or without
            // an autoplay flag still gets its cell dimensions. Such a row gets no text, listeners
            // or playback.
            branodexAd ?: return
            // A null autoplay flag ends binding the same way a missing ad does.
            val shouldAdVideoAutoPlay = viewModel.shouldAdVideoAutoPlay ?: return
            val title = branodexAd.ad.title
            val feedName: String = branodexAd.ad.prSponsorText
            viewModel.iconVisibility.set(View.VISIBLE)
            viewModel.feedName.set(feedName)
            viewModel.title.set(title)
            // In staging mode the placement's text is appended with no separator, so a label
            // "Sponsored" and placement "P1" give "SponsoredP1".
            viewModel.publishedAt.set(
                viewModel.adText.text(parent.context) +
                        (if (isStagingMode) {
                            viewModel.adPlacement.toString()
                        } else { "" })
            )
            val videoInfo = branodexAd.ad.videoInfo
            // Without videoInfo, no video listener, outline or container click is set, and only
            // the feedback listener below is attached.
            if (videoInfo != null) {
                val videoAdListener: VideoAdListener = object : VideoAdListener {
                    override fun onClickVideo() {
                        binding.normalVideoAd.launch(Dispatchers.Main) {
                            // STATES is read through the class and keyed by bidId, so the ENDED
                            // check applies to this ad's bid, and an ended video reports position
                            // 0.
                            val currentVideoPosition = if (BranodexListVideoAdView.State.ENDED == BranodexListVideoAdView.STATES[branodexAd.ad.bidId]) {
                                0L
                            } else {
                                // A paused video is resumed instead of reporting the click
                                if (binding.normalVideoAd.playWhenReady() == false) {
                                    binding.normalVideoAd.resumePlayback()
                                    return@launch
                                } else {
                                    binding.normalVideoAd.currentPosition() ?: 0L
                                }
                            }
                            // Start time, session and play state are read before posting, so the
                            // event carries the values from the moment of the tap.
                            val startTime = binding.normalVideoAd.startTime
                            val sessionId = binding.normalVideoAd.sessionId
                            val videoPlayState = binding.normalVideoAd.resolveAdClickState()
                            // The receiver of the event can call this to restore playback. Its
                            // startTime parameter shadows the outer one, and the seek after the
                            // when uses the value the caller passes.
                            val resetVideoScrollState: (Boolean, Int, Long) -> Unit = { needScroll: Boolean, mode: Int, startTime: Long ->
                                when(mode) {
                                    4 -> {
                                        if (needScroll) {
                                            binding.normalVideoAd.resumePlayback()
                                        } else {
                                            binding.normalVideoAd.resumePlayback()
                                        }
                                    }
                                    else -> {
                                        if (needScroll) {
                                            binding.normalVideoAd.resumePlayback()
                                        } else {
                                            // Marks this bid STARTED, then prepares the player
                                            // only when playbackState reports 1.
                                            BranodexListVideoAdView.STATES[branodexAd.ad.bidId] = BranodexListVideoAdView.State.STARTED
                                            binding.normalVideoAd.launch {
                                                if (binding.normalVideoAd.playbackState() == 1) {
                                                    binding.normalVideoAd.prepare()
                                                }
                                            }
                                        }
                                    }
                                }
                                binding.normalVideoAd.seekTo(startTime)
                            }
                            branodexVideoAdClickEventData.post(TabListClickEvent.OnClickVideoView(viewModel, currentVideoPosition, startTime, false, sessionId, videoPlayState, resetVideoScrollState))
                        }
                    }
                    // Playback state and play-when-ready changes are ignored by this listener.
                    override fun onPlaybackStateChanged(playbackState: Int) {}
                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}
                }
                binding.normalVideoAd.apply {
                    // Clips the video view to the rounded outline built with 3f.
                    this.outlineProvider = RoundedOutlineProvider(3f)
                    this.clipToOutline = true
                }
                // bindAd runs inside the callback given to onVideoEvent, so the video view is
                // bound with the visibility, focus and play-state values the listener supplies for
                // this position.
                branodexVideoAdListener.onVideoEvent(position) { visibleAndFocused, branodexVideoAdPlayStateEvent ->
                    binding.normalVideoAd.bindAd(
                        branodexAd,
                        viewModel.adPlacement,
                        false,
                        videoInfo,
                        videoAdListener,
                        shouldAdVideoAutoPlay,
                        visibleAndFocused,
                        branodexVideoAdPlayStateEvent = branodexVideoAdPlayStateEvent
                    )
                }
                // A tap on the container reports a text click, and taps on the video itself go
                // through onClickVideo.
                binding.adContainer.setOnClickListener {
                    launchAdClick(binding, branodexVideoAdClickEventData, viewModel, it)
                }
            }
            // This only runs with a non-null branodexAd taken from an AdStubListItem, so the cast in
            // onFeedbackClick holds for rows that reach here.
            binding.setClickListener(View.OnClickListener {
                // The click listener set on the binding sends feedback data for the ad captured at
                // bind time.
                onFeedbackClick(viewModel, clickAdFeedback, branodexAd, it)
            })
        }
    }
    /**
     * Inflates a fresh binding for each holder and passes the feedback and click channels through
     * unchanged.
     */
    fun create(inflater: LayoutInflater, parent: ViewGroup, clickAdFeedback: MutableLiveData<AdFeedbackData>, branodexVideoAdClickEventData: AdClickEventData<TabListClickEvent>, branodexVideoAdListener: TabListAdapter.VideoAdListener): BaseBindingViewHolder {
        // The context comes from the parent, so resource lookups match the parent's configuration.
        val context: Context = parent.context
        // Passing false inflates against the parent's layout params without adding the view to the
        // parent.
        val binding: NormalVideoAdBinding = NormalVideoAdBinding.inflate(inflater, parent, false)
        return BranodexVideoAdViewHolder(parent, context, branodexVideoAdClickEventData, branodexVideoAdListener, clickAdFeedback, binding)
    }
}
