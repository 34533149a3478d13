/*
 * Starts the visible list videos, then sets the factory's shared shouldPlayVideo flag from whether
 * the view model allows autoplay on the current network type.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.extension.getNetworkType
import com.lanretix.pass.launcher.ui.tab.viewholder.VideoTabViewHolderFactory

private suspend fun checkNetworkTypeCoroutine(fragment: TabFragment) {
    fragment.run {
        playVisibleListVideos()
        VideoTabViewHolderFactory.shouldPlayVideo = viewModel.isAutoPlayAllowed(
            networkType = requireContext().getNetworkType()
        )
    }
}
