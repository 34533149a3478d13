/*
 * Decides whether the tab's ads count as on screen and reports that result through the callback,
 * together with a bound reference to the view model's onTabAdEvent.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.recyclerview.widget.LinearLayoutManager
import com.lanretix.pass.launcher.ui.tab.viewholder.AdPlayerEvent

object ScrollPositionCheckCoroutine {
    suspend fun scrollPositionCheckCoroutine(
        fragment: TabFragment,
        lastPosition: Int,
        callBack: (Boolean, (AdPlayerEvent) -> Unit) -> Unit
    ) {
        fragment.viewModel.apply {
            // Reports false early when the view model is not visible, when lastPosition is zero or
            // less (for example 0), or when the tutorial is showing.
            if (!isVisible ||
                lastPosition <= 0 ||
                isShowTutorial
            ) {
                callBack(
                    false,
                    ::onTabAdEvent
                )
                return
            }

            val visibleAds = fragment.recyclerView
            val startPosition =
                (visibleAds?.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition()
            val endPosition =
                (visibleAds?.layoutManager as? LinearLayoutManager)
                    ?.findLastVisibleItemPosition()

            // A recycler view with no visible items returns -1 and leads to false, while a missing
            // recycler view or a non-linear layout manager gives null positions that pass this
            // check; isVisible is always true here because the false case returned above.
            if (startPosition != -1 && endPosition != -1) {
                callBack(
                    isVisible,
                    ::onTabAdEvent
                )
            } else {
                callBack(
                    false,
                    ::onTabAdEvent
                )
            }
        }
    }
}
