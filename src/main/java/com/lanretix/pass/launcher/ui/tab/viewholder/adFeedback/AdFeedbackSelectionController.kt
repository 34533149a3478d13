/*
 * Shows a fixed list of ad feedback reasons as Epoxy rows, one per reason, and passes the tapped
 * reason to the callback.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback

import com.airbnb.epoxy.EpoxyController
import com.branodex.ads.sdk.android.FeedbackReason
import com.lanretix.pass.feature.screen.AdFeedbackReasonBindingModel_

internal class AdFeedbackSelectionController(
    private val reasonList: List<FeedbackReason>,
    private val onSelected: (FeedbackReason) -> Unit
) : EpoxyController() {

    /**
     * Epoxy builds models only when asked, so without this the list stays empty.
     */
    init { requestModelBuild() }

    override fun buildModels() {
        reasonList.forEachIndexed { i, reason ->
            val model = AdFeedbackReasonBindingModel_()
            // Using the index as the id keeps ids unique even if two reasons match.
            model.id(i)
            model.label(reason.label)
            model.onClick { _ -> onSelected(reason) }
            add(model)
        }
    }
}
