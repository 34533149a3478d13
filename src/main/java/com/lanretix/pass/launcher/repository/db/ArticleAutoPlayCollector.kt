/*
 * Converts each stored article autoplay string to ArticleVideoAutoPlaySettingType through getEnum
 * and passes it downstream in arrival order, one output per input.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import kotlinx.coroutines.flow.FlowCollector

class ArticleAutoPlayCollector(private val downstream: FlowCollector<ArticleVideoAutoPlaySettingType>) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        val setting = ArticleVideoAutoPlaySettingType.getEnum(value)
        downstream.emit(setting)
    }

}
