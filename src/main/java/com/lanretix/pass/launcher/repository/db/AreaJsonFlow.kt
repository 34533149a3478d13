/*
 * Adapts any upstream flow into a flow of Area by routing every element through AreaJsonCollector,
 * one output per input, in order.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.data.Area
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * エリアのJSON変換
 *
 */
class AreaJsonFlow(private val flow: Flow<*>): Flow<Area?> {
    override suspend fun collect(collector: FlowCollector<Area?>) {
        flow.collect(AreaJsonCollector(collector))
    }
}
