/*
 * Copies each non-null index from the flow into the model's notice count; a null value leaves the
 * count unchanged.
 */
package com.lanretix.pass.launcher.ui.tab

import kotlinx.coroutines.flow.FlowCollector

class TabIndexCollector(
    private val model: TabViewModel
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        value?.let { index ->
            model.auNoticeCount.value = index
        }
    }
}
