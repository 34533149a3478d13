/*
 * Adapts an untyped upstream flow into a Flow<Int> by converting each value in a wrapping
 * collector before forwarding it.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntMapFlow(private val flow: Flow<Any?>) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(IntMapCollector(collector))
    }

    private class IntMapCollector(private val collector: FlowCollector<Int>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Null maps to 0, so the downstream never sees null. A non-Int value throws on the
            // cast.
            collector.emit((value as Int?) ?: 0)
        }
    }
}
