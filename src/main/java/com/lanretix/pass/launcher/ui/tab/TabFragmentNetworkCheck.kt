/*
 * Plays the visible list videos when the view model allows autoplay on the current network type,
 * and pauses them otherwise.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.extension.getNetworkType

internal suspend fun TabFragment.checkNetworkAndPlayVideos() {
    val networkType = requireContext().getNetworkType()
    if (viewModel.isAutoPlayAllowed(networkType)) {
        playVisibleListVideos()
    } else {
        pauseListVideos()
    }
}
