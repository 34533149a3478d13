/*
 * Collects auto-play setting changes. For each emitted setting type, it asks the model's use case
 * whether ad videos should auto-play and stores the Boolean answer on the model's
 * shouldAdVideoAutoPlay field.
 */
package com.lanretix.pass.launcher.ui.tab

import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import kotlinx.coroutines.flow.FlowCollector

class AutoPlaySettingCollector(
    private val model: TabViewModel
) : FlowCollector<AdVideoAutoPlaySettingType> {

    override suspend fun emit(value: AdVideoAutoPlaySettingType) {
        onAutoPlayChanged(value)
    }

    private suspend fun onAutoPlayChanged(type: AdVideoAutoPlaySettingType) {
        val isAutoPlay = model.useCase.shouldAdVideoAutoPlay(type) as Boolean
        model.shouldAdVideoAutoPlay = isAutoPlay
    }
}
