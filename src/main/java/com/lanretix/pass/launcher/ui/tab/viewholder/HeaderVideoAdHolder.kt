package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.databinding.HeaderItemBinding
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.PlayerTimeUtils
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.log.entity.LogTarget
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.view.HeaderVideoView

/**
 * Factory and handlers for the header video ad row. Every handler that posts to clickEvent sends
 * the row's stable value and AdStubListItem along with its LogTarget, so listeners can tell rows
 * apart.
 */
object HeaderVideoAdHolder {

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickEvent: MutableLiveData<VideoAdClickData>,
        clickAdFeedback: MutableLiveData<AdFeedbackData>
    ): BaseBindingViewHolder {
        val context = parent.context
        val binding = HeaderItemBinding.inflate(inflater, parent, false)
        return BindingHolder(parent, clickEvent, context, clickAdFeedback, binding)
    }

    /**
     * context is parent.context as passed by createViewHolder, so both refer to the same Context.
     */
    class BindingHolder(
        private val parent: ViewGroup,
        private val clickEvent: MutableLiveData<VideoAdClickData>,
        private val context: Context,
        private val clickAdFeedback: MutableLiveData<AdFeedbackData>,
        binding: HeaderItemBinding
    ) : BaseBindingViewHolder(binding) {

        override fun bind(
            binding: ViewDataBinding,
            any: Any?,
            stable: Int
        ) {
            // These casts throw ClassCastException if the holder is bound with another binding or
            // item type.
            bindViewModel(binding as HeaderItemBinding, any as TabListRowItem, stable)
        }

        fun bindViewModel(
            binding: HeaderItemBinding,
            viewModel: TabListRowItem,
            stable: Int
        ) {
            binding.setItem(viewModel)
            val videoView = binding.videoView
            // Returns early unless the row is a BranodexHeaderAd. Only item is set by then, so
            // listeners and visibility from an earlier bind stay as they were.
            val ad = (viewModel.listItem as? ListItem.AdStubListItem)
                ?.content
                ?.ad
                    as? Ad.BranodexHeaderAd
                    ?: return
            // An ad without videoInfo also stops here, before any view state or listener changes.
            val videoInfo = ad.ad.videoInfo ?: return
            // Each bind starts with the end card hidden. onEndCardCloseClick is the only other
            // place that hides it.
            binding.headerInfo.root.visibility = View.GONE
            // The controls reset to the sound-off state (logo shown, closeIcon hidden) only when
            // no player exists yet. An existing player keeps its current sound controls. This does
            // not call mute().
            if (videoView.exoPLayer == null) {
                binding.logo.visibility = View.VISIBLE
                binding.closeIcon.visibility = View.GONE
            }
            binding.setClickListener(View.OnClickListener { onFeedbackClick(viewModel, clickAdFeedback, ad, it) })
            // isHidden is read after bind so it reflects the view's progress state once binding is
            // done.
            videoView.bind(videoInfo, viewModel.isHide.get())
            binding.setHidden(videoView.getProgressVisibleValue())
            // Joined with a full-width colon. For example, adText "AD" and sponsor text "Foo" give
            // "AD：Foo".
            viewModel.feedName.set("${viewModel.adText.text(parent.context)}：${ad.ad.prSponsorText}")
            bindClickListeners(binding, videoView, videoInfo, clickEvent, viewModel, stable)
            // Runs on every bind, so the tracking tag is loaded again each time this row is bound.
            renderHtml(context, videoInfo.thirdPartyTrackingTag)
        }

        /**
         * Attaches all click listeners to the binding views.
         */
        private fun bindClickListeners(
            binding: HeaderItemBinding,
            videoView: HeaderVideoView,
            videoInfo: BranodexAdsResponse.VideoInfo,
            clickEvent: MutableLiveData<VideoAdClickData>,
            tabListRowItem: TabListRowItem,
            stable: Int
        ) {
            // bindViewModel has already made the same check. If it fails here, no listener is
            // attached.
            val listItem = tabListRowItem.listItem as? ListItem.AdStubListItem ?: return

            binding.apply {
                // Tapping the thumbnail logs LIST_CLOSE and closes the list player.
                thumbnail.setOnClickListener {
                    onListCloseClick(clickEvent, listItem, stable, videoView, it)
                }

                // closeIcon is visible only in the sound-on layout. Tapping it logs LIST_SOUND_ON
                // and then mutes.
                closeIcon.setOnClickListener {
                    onListSoundOnClick(clickEvent, listItem, stable, binding, videoView, it)
                }

                // logo is visible only in the sound-off layout. Tapping it logs LIST_SOUND_OFF and
                // then unmutes.
                logo.setOnClickListener {
                    onListSoundOffClick(clickEvent, listItem, stable, binding, videoView, it)
                }

                overlayContainer.setOnClickListener {
                    onListClick(clickEvent, listItem, stable, videoView, it)
                }
            }.also { binding ->
                videoView.apply {
                    // fullscreenSoundOn is visible only in the sound-on layout, so this tap
                    // switches to sound-off.
                    fullscreenSoundOn.setOnClickListener {
                        onFullscreenSoundOnClick(clickEvent, listItem, stable, binding, videoView, it)
                    }

                    // fullscreenSoundOff is visible only in the sound-off layout, so this tap
                    // switches to sound-on.
                    fullscreenSoundOff.setOnClickListener {
                        onFullscreenSoundOffClick(clickEvent, listItem, stable, binding, videoView, it)
                    }

                    play.setOnClickListener {
                        onPlayClick(clickEvent, listItem, stable, videoView, it)
                    }

                    pause.setOnClickListener {
                        onPauseClick(videoView, clickEvent, listItem, stable, it)
                    }

                    fullscreenClose.setOnClickListener {
                        onFullscreenCloseClick(clickEvent, listItem, stable, videoView, it)
                    }

                    fullscreenDetail.setOnClickListener {
                        onFullscreenDetailClick(clickEvent, videoInfo, listItem, stable, it)
                    }
                }
            }.also { binding ->
                binding.headerInfo.apply {
                    root.setOnClickListener {
                        onEndCardClick(clickEvent, videoInfo, listItem, stable, it)
                    }

                    titleText.setOnClickListener {
                        onEndCardDetailClick(clickEvent, videoInfo, listItem, stable, it)
                    }

                    subtitleText.setOnClickListener {
                        onEndCardCloseClick(binding, videoView, it)
                    }
                }
            }
        }

        /**
         * Posts the ad feedback data of the header video ad
         * when the ad feedback button is clicked.
         * The call is a no-op while the item is hidden.
         */
        private fun onFeedbackClick(
            viewModel: TabListRowItem,
            clickAdFeedback: MutableLiveData<AdFeedbackData>,
            branodexHeaderAd: Ad.BranodexHeaderAd,
            view: View
        ) {
            // Checked at click time, not at bind time, so hiding the row later also disables
            // feedback.
            if (viewModel.isHide.get()) return
            val feedbackLinkType = AdFeedbackClick.LinkType.HEADER_VIDEO
            val imageSize = AdImageSize.largeVideo
            clickAdFeedback.setValue(
                AdFeedbackData.create(
                    ad = branodexHeaderAd,
                    linkType = feedbackLinkType,
                    adImageSize = imageSize,
                    placement = viewModel.adPlacement
                )
            )
        }
    }

    /**
     * Loads the third party tracking HTML into an off-screen WebView.
     */
    private fun renderHtml(context: Context, html: String?) {
        // A new WebView is created on every call and never added to a layout, so it only loads the
        // tag.
        WebView(context).loadData(html, "text/html", "UTF-8")
    }

    /**
     * Sends a new tracking log entry and performs the actions to start playing
     * the video when the play button is clicked.
     * @param videoView The view that displays the video content.
     * @param view The play button.
     */
    private fun onPlayClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        videoView: HeaderVideoView,
        view: View
    ) {
        // The START entry is posted before playback begins. The pause button replaces play so the
        // next tap reaches onPauseClick.
        clickEvent.setValue(VideoAdClickData(type = LogTarget.START, position = stable, listItem = listItem))
        videoView.apply {
            pause.visibility = View.VISIBLE
            play.visibility = View.GONE
            onStartButtonClicked()
        }
    }

    /**
     * Sends a new tracking log entry and pauses the video when the pause button is clicked.
     * Also, the play button is shown.
     * @param videoView The view that displays the video content.
     * @param view The pause button.
     */
    private fun onPauseClick(
        videoView: HeaderVideoView,
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        view: View
    ) {
        // Duration and position are read before stopAndLog(true) runs, so stopSeconds is the
        // position at the moment of the click.
        val videoSeconds = PlayerTimeUtils.getDurationSeconds(videoView.exoPLayer)
        // Elapsed time since startAt, in whole seconds. Integer division truncates, so 2,999 ms
        // gives 2. When startAt is null the fallback is the current time, which makes the value 0.
        val elapsedSeconds = ((System.currentTimeMillis() - (videoView.startAt ?: System.currentTimeMillis())) / 1000).toInt()
        val stopSeconds = PlayerTimeUtils.getCurrentPositionSeconds(videoView.exoPLayer)
        clickEvent.setValue(
            VideoAdClickData(
                type = LogTarget.STOP,
                duration = videoSeconds,
                playTime = elapsedSeconds,
                stopPosition = stopSeconds,
                sessionId = videoView.videoSessionId,
                position = stable,
                listItem = listItem
            )
        )
        videoView.apply {
            play.visibility = View.VISIBLE
            pause.visibility = View.GONE
            stopAndLog(true)
        }
    }

    /**
     * Sends a new tracking log entry and close the player's
     * fullscreen mode when the close button is pressed.
     * @param videoView The view that displays the video content.
     * @param view The (X) button.
     */
    private fun onFullscreenCloseClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        videoView: HeaderVideoView,
        view: View
    ) {
        // The entry is posted before exitFullscreen, so it is logged even if leaving fullscreen
        // changes the view.
        clickEvent.setValue(
            VideoAdClickData(
                type = LogTarget.FULLSCREEN_CLOSE,
                position = stable,
                listItem = listItem
            )
        )
        videoView.exitFullscreen()
    }

    /**
     * Sends a new tracking log entry when from an ad fullscreen
     * player, the `Detail` ad button is pressed.
     */
    private fun onFullscreenDetailClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        videoInfo: BranodexAdsResponse.VideoInfo,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        view: View
    ) {
        clickEvent.setValue(
            VideoAdClickData(
                type = LogTarget.FULLSCREEN_DETAIL,
                url = videoInfo.url,
                position = stable,
                listItem = listItem
            )
        )
    }

    /**
     * Sends a new tracking log entry when from the end card,
     * the `Detail` ad button is pressed.
     */
    private fun onEndCardDetailClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        videoInfo: BranodexAdsResponse.VideoInfo,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        view: View
    ) {
        clickEvent.setValue(
            VideoAdClickData(
                type = LogTarget.END_CARD_DETAIL,
                url = videoInfo.url,
                position = stable,
                listItem = listItem
            )
        )
    }

    /**
     * Hides the end card and calls replay(). No entry is posted to clickEvent.
     */
    private fun onEndCardCloseClick(
        binding: HeaderItemBinding,
        videoView: HeaderVideoView,
        view: View
    ) {
        binding.headerInfo.root.visibility = View.GONE
        videoView.replay()
    }

    /**
     * Sends a new tracking log entry with the ad URL
     * when the end card of the ad is clicked.
     */
    private fun onEndCardClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        videoInfo: BranodexAdsResponse.VideoInfo,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        view: View
    ) {
        clickEvent.setValue(
            VideoAdClickData(
                type = LogTarget.END_CARD,
                url = videoInfo.url,
                position = stable,
                listItem = listItem
            )
        )
    }

    /**
     * Sends a tracking log entry and opens the fullscreen player
     * when the list video is clicked.
     */
    private fun onListClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        videoView: HeaderVideoView,
        view: View
    ) {
        // The LIST entry is posted before enterFullscreen.
        clickEvent.setValue(VideoAdClickData(type = LogTarget.LIST, position = stable, listItem = listItem))
        videoView.enterFullscreen()
    }

    /**
     * Sends a new tracking log entry and switches to the sound-off controls
     * when the sound-on button of the embedded list player is selected.
     * @param videoView The view that displays the video content.
     * @param view The clicked button.
     */
    private fun onListSoundOnClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        binding: HeaderItemBinding,
        videoView: HeaderVideoView,
        view: View
    ) {
        // The LogTarget names the button that was pressed, not the resulting state: LIST_SOUND_ON
        // leads to the muted layout.
        clickEvent.setValue(VideoAdClickData(type = LogTarget.LIST_SOUND_ON, position = stable, listItem = listItem))
        HeaderVideoAdHolder.showSoundOffLayout(binding, videoView)
    }

    /**
     * Sends a new tracking log entry and switches to the sound-on controls
     * when the sound-off button of the embedded list player is selected.
     * @param videoView The view that displays the video content.
     * @param view The clicked button.
     */
    private fun onListSoundOffClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        binding: HeaderItemBinding,
        videoView: HeaderVideoView,
        view: View
    ) {
        // LIST_SOUND_OFF names the pressed button. The result is the unmuted layout.
        clickEvent.setValue(VideoAdClickData(type = LogTarget.LIST_SOUND_OFF, position = stable, listItem = listItem))
        HeaderVideoAdHolder.showSoundOnLayout(binding, videoView)
    }

    /**
     * Sends a new tracking log entry and switches to the sound-on controls
     * when the sound-off button of the fullscreen player is selected.
     * @param videoView The view that displays the video content.
     * @param view The clicked button.
     */
    private fun onFullscreenSoundOffClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        binding: HeaderItemBinding,
        videoView: HeaderVideoView,
        view: View
    ) {
        // As in the list handlers, the target names the pressed fullscreen button, and the result
        // is sound-on.
        clickEvent.setValue(VideoAdClickData(type = LogTarget.FULLSCREEN_SOUND_OFF, position = stable, listItem = listItem))
        HeaderVideoAdHolder.showSoundOnLayout(binding, videoView)
    }

    /**
     * Sends a new tracking log entry and switches to the sound-off controls
     * when the sound-on button of the fullscreen player is selected.
     * @param videoView The view that displays the video content.
     * @param view The clicked button.
     */
    private fun onFullscreenSoundOnClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        binding: HeaderItemBinding,
        videoView: HeaderVideoView,
        view: View
    ) {
        // FULLSCREEN_SOUND_ON leads to the muted layout.
        clickEvent.setValue(VideoAdClickData(type = LogTarget.FULLSCREEN_SOUND_ON, position = stable, listItem = listItem))
        HeaderVideoAdHolder.showSoundOffLayout(binding, videoView)
    }

    /**
     * Sends a new tracking log entry and closes the list player.
     * @param videoView The view that displays the video content.
     * @param view The clicked view.
     */
    private fun onListCloseClick(
        clickEvent: MutableLiveData<VideoAdClickData>,
        listItem: ListItem.AdStubListItem,
        stable: Int,
        videoView: HeaderVideoView,
        view: View
    ) {
        clickEvent.setValue(VideoAdClickData(type = LogTarget.LIST_CLOSE, position = stable, listItem = listItem))
        videoView.release()
    }

    /**
     * Shows the logo and the fullscreen sound-off button and hides
     * the sound-on buttons of the ad player.
     * @param binding The ad view component.
     * @param videoView The view that displays the ad.
     */
    private fun showSoundOffLayout(
        binding: HeaderItemBinding,
        videoView: HeaderVideoView
    ) {
        // The list controls and the fullscreen controls change together, so both players show the
        // same sound state. Exactly one button of each pair stays visible.
        binding.apply {
            logo.visibility = View.VISIBLE
            closeIcon.visibility = View.GONE
        }
        videoView.apply {
            fullscreenSoundOff.visibility = View.VISIBLE
            fullscreenSoundOn.visibility = View.GONE
            mute()
        }
    }

    /**
     * Shows the sound-on buttons and hides the logo and
     * the fullscreen sound-off button of the ad player.
     * @param binding The ad view component.
     * @param videoView The view that displays the ad.
     */
    private fun showSoundOnLayout(
        binding: HeaderItemBinding,
        videoView: HeaderVideoView
    ) {
        // The mirror of showSoundOffLayout. Any new sound control must be switched in both helpers
        // to keep the pairs in step.
        binding.apply {
            closeIcon.visibility = View.VISIBLE
            logo.visibility = View.GONE
        }

        videoView.apply {
            fullscreenSoundOn.visibility = View.VISIBLE
            fullscreenSoundOff.visibility = View.GONE
            unmute()
        }
    }
}
