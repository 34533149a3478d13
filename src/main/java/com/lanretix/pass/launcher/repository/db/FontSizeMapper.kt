package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapt FontSizeCollector IF you need to convert String type to FontSize enum
 */
class FontSizeMapper(private val upstream: Flow<String>) : Flow<ArticleDetailFontSize> {
    /**
     * Each upstream string becomes exactly one font size, and nothing is filtered out.
     */
    override suspend fun collect(collector: FlowCollector<ArticleDetailFontSize>) =
        upstream.collect(FontSizeCollector(collector))
}
