/*
 * Converts each stored font-size string to ArticleDetailFontSize through getEnum and emits the
 * result downstream, one output per input.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import kotlinx.coroutines.flow.FlowCollector

/**
 * Convert string type to FontSize Enum
 */
class FontSizeCollector(private val downstream: FlowCollector<ArticleDetailFontSize>) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        val fontSize = ArticleDetailFontSize.getEnum(value)
        downstream.emit(fontSize)
    }

}
