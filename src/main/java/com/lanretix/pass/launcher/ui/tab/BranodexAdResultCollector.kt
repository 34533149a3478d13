/*
 * Delivers full-screen video ad results from a flow to the tab's model, and accepts a result only
 * for the tab that requested it.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAdResult
import kotlinx.coroutines.flow.FlowCollector

class BranodexAdResultCollector(
    private val model: TabViewModel
) : FlowCollector<FullScreenBranodexVideoAdResult?> {

    override suspend fun emit(value: FullScreenBranodexVideoAdResult?) {
        value?.let { result ->
            if (model.onResultFullScreenTabSrc == model.tab.name) {
                model.onResultFullScreenBranodexVideoAd.value = result
                model.onResultFullScreenTabSrc = null
            }
        }
    }
}
