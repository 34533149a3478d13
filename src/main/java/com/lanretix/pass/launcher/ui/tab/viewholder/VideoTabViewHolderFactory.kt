/*
 * Builds view holders for video rows in a tab list. bindVideo binds the row item. When the item
 * has a video URL, it either starts inline playback or shows the thumbnail, depending on the
 * shared shouldPlayVideo flag. The video icon and the watch-more link each report a
 * VideoButtonClick built by buildVideoButtonClick, tagged with a different target string, and then
 * push true into onClickVideoTabLink. Click data from the video view's playback callback feeds the
 * same log channel.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.TabListRowVideoBindingBase
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.log.entity.VideoButtonClick
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.util.AdClickEventData

object VideoTabViewHolderFactory {

    /**
     * Shared by every holder and read on each bind, so changing it affects only rows bound
     * afterwards.
     */
    var shouldPlayVideo = true
    private fun buildVideoButtonClick(
        rowItem: TabListRowItem,
        videoSessionId: String,
        target: String
    ): VideoButtonClick {
        // Missing article or video ids are logged as 0L instead of null.
        return VideoButtonClick(
            rowItem.viewLocation,
            target,
            rowItem.articleId ?: 0L ,     // article_id
            rowItem.videoId ?: 0L,          // video_id
            videoSessionId,
            rowItem.placement
        )
    }

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        onClickVideoTabLink: AdClickEventData<Boolean>,
        sendVideoButtonClickLog: AdClickEventData<VideoButtonClick>
    ): BaseBindingViewHolder {
        val binding = TabListRowVideoBindingBase.inflate(inflater, parent, false)
        return VideoTabViewHolder(sendVideoButtonClickLog, onClickVideoTabLink, binding)
    }

    private class VideoTabViewHolder(
        private val sendVideoButtonClickLog: AdClickEventData<VideoButtonClick>,
        private val onClickVideoTabLink: AdClickEventData<Boolean>,
        binding: TabListRowVideoBindingBase
    ) : BaseBindingViewHolder(binding) {
        override fun bind(binding: ViewDataBinding, item: Any?, position: Int) {
            bindVideo(binding as TabListRowVideoBindingBase, item as TabListRowItem, position)
        }

        fun bindVideo(binding: TabListRowVideoBindingBase, item: TabListRowItem, position: Int) {
            binding.setItem(item)
            // With no videoUrl the whole block is skipped, so neither playback nor the imageUrl
            // visibility is touched.
            item.videoUrl?.also { url ->
                if (shouldPlayVideo) {
                    // Play video
                    binding.listVideoView.playVideo(url) { data ->
                        // 受け取ったクリックログを送信
                        sendVideoButtonClickLog.value = data
                    }

                    // Set video sessionId
                    (item.listItem as? ListItem.ArticleListItem)?.run {
                        // Only article items store the session id. It is read after playVideo is
                        // called, so it holds whatever the video view has at that point.
                        videoSessionId = binding.listVideoView.videoSessionId
                    }
                    // Hiding the thumbnail with INVISIBLE keeps its layout space, so the row does
                    // not change size.
                    binding.imageUrl.visibility = View.INVISIBLE
                } else {
                    // Not play video, just show thumbnail
                    binding.imageUrl.visibility = View.VISIBLE
                }
            }
            binding.videoIcon.setOnClickListener { v ->
                onSendButtonClick(sendVideoButtonClickLog, item, binding, onClickVideoTabLink, v)
            }
            binding.videoTabLink.setOnClickListener { v ->
                onWatchMoreClick(sendVideoButtonClickLog, item, binding, onClickVideoTabLink, v)
            }
        }

        private fun onSendButtonClick(
            sendVideoButtonClickLog: AdClickEventData<VideoButtonClick>,
            item: TabListRowItem,
            binding: TabListRowVideoBindingBase,
            onClickListener: AdClickEventData<Boolean>,
            view: View
        ) {
            // The log is set before the link event fires, and the target string tells this button
            // apart from the watch-more link.
            sendVideoButtonClickLog.value = buildVideoButtonClick(
                rowItem = item,
                videoSessionId = binding.listVideoView.videoSessionId,
                target = "in_video_cell_button"
            )
            onClickListener.value = true
        }

        private fun onWatchMoreClick(
            sendVideoButtonClickLog: AdClickEventData<VideoButtonClick>,
            item: TabListRowItem,
            binding: TabListRowVideoBindingBase,
            onClickListener: AdClickEventData<Boolean>,
            view: View
        ) {
            // Same two steps as onSendButtonClick, differing only in the logged target.
            sendVideoButtonClickLog.value = buildVideoButtonClick(
                rowItem =  item,
                videoSessionId = binding.listVideoView.videoSessionId,
                target = "watch_more_videos_button"
            )
            onClickListener.value = true
        }
    }
}
