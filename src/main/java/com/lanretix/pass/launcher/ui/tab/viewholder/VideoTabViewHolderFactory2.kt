/*
 * Builds video article rows that play a clip in the row and report button taps. createViewHolder
 * passes two AdClickEventData sinks into VideoTabViewHolder: one receives VideoButtonClick
 * records, the other receives true when the watch-more link is tapped. On bind the holder sets the
 * row model and fills displayTimestamp from an article's registeredAt. It starts playback when a
 * videoUrl is present and the object-level flag allows it, storing the player's session id on the
 * article, and then wires the watch-more link. The flag lives on the object, so every holder it
 * creates shares one value.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.formatElapsedTime
import com.lanretix.pass.launcher.log.entity.VideoButtonClick
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.util.AdClickEventData
import app.databinding.TabListRowBinding3
import java.util.Date

object VideoTabViewHolderFactory2 {
    private var shouldPlayVideo = true
    /**
     * A null articleId or videoId is recorded as 0L. The other fields come from the row model, and
     * the session id comes from the caller.
     */
    private fun buildVideoButtonClick(
        viewModel: TabListRowItem,
        button: String,
        sessionId: String,
    ): VideoButtonClick = VideoButtonClick(
        viewModel.viewLocation,
        button,
        viewModel.articleId ?: 0L,
        viewModel.videoId ?: 0L,
        sessionId,
        viewModel.placement
    )

    fun isVideoPlaybackEnabled() = shouldPlayVideo

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        onClickVideoTabLink: AdClickEventData<Boolean>,
        sendVideoButtonClickLog: AdClickEventData<VideoButtonClick>,
    ): BaseBindingViewHolder = VideoTabViewHolder(
        parent, sendVideoButtonClickLog, onClickVideoTabLink,
        TabListRowBinding3.inflate(inflater, parent, false)
    )

    private class VideoTabViewHolder(
        private val parent: ViewGroup,
        private val videoButtonClickedProxy: AdClickEventData<VideoButtonClick>,
        private val onClickWatchMore: AdClickEventData<Boolean>,
        binding: TabListRowBinding3,
    ) : BaseBindingViewHolder(binding) {
        override fun bind(binding: ViewDataBinding, viewModel: Any?, position: Int) {
            bindVideoItem(
                binding as TabListRowBinding3,
                viewModel as TabListRowItem, position
            )
        }

        private fun bindVideoItem(
            binding: TabListRowBinding3,
            viewModel: TabListRowItem,
            position: Int
        ) {
            binding.setItem(viewModel)
            val listItem: ListItem? = viewModel.listItem
            // Items that are not articles keep whatever displayTimestamp the model already had.
            if (listItem is ListItem.ArticleListItem) {
                listItem.content?.let { content ->
                    viewModel.displayTimestamp = content.registeredAt?.let {
                        it.formatElapsedTime(parent.context, Date())
                    }
                }
            }

            val videoUrl = viewModel.videoUrl
            // With a null videoUrl the thumbnail's visibility stays as an earlier bind left it.
            videoUrl?.let {
                if (isVideoPlaybackEnabled()) {
                    // Each player button event is forwarded unchanged to the log sink. The session
                    // id is read after playVideo, so the article gets this playback's id.
                    binding.videoView.playVideo(videoUrl) { videoButtonClick: VideoButtonClick ->
                        videoButtonClickedProxy.send(videoButtonClick)
                    }

                    (viewModel.listItem as? ListItem.ArticleListItem)?.videoSessionId = binding.videoView.videoSessionId

                    // INVISIBLE, not GONE, keeps the thumbnail's space in the layout while the
                    // video plays.
                    binding.thumbnail.visibility = View.INVISIBLE
                } else {
                    binding.thumbnail.visibility = View.VISIBLE
                }
            }
            // Each bind replaces the listener, so it always captures the current viewModel and
            // binding.
            binding.videoTabLink.setOnClickListener { v: View? ->
                onWatchMoreClick(videoButtonClickedProxy, viewModel, binding, onClickWatchMore, v)
            }
        }

        private fun onWatchMoreClick(
            videoButtonClickedProxy: AdClickEventData<VideoButtonClick>,
            viewModel: TabListRowItem,
            binding: TabListRowBinding3,
            onClickWatchMore: AdClickEventData<Boolean>,
            v: View?
        ) {
            // The tap is logged under the fixed button name with the player's current session id
            // before true is sent to the link sink.
            videoButtonClickedProxy.send(
                buildVideoButtonClick(
                    viewModel,
                    "watch_more_videos_button",
                    binding.videoView.videoSessionId
                )
            )

            onClickWatchMore.send(true)
        }
    }
}
