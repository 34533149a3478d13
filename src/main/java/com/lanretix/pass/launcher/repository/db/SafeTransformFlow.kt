/*
 * Routes every upstream element through an ArticleAutoPlayCollector that wraps the downstream
 * collector, created anew for each collect call.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SafeTransformFlow(private val flow: Flow<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ArticleAutoPlayCollector(collector))
    }
}
