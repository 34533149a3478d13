/*
 * Adapts an untyped upstream flow of strings into a Flow<Ssp?> by looking up each value through
 * Ssp.find in a wrapping collector.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.Ssp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SspFindFlow(private val flow: Flow<Any?>) :
    Flow<Ssp?> {

    override suspend fun collect(collector: FlowCollector<Ssp?>) {
        flow.collect(SspFindCollector(collector))
    }

    private class SspFindCollector(private val collector: FlowCollector<Ssp?>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Null is forwarded as null without a lookup. Any other string is passed to Ssp.find,
            // and its result is forwarded unchanged.
            collector.emit((value as String?)?.let { Ssp.find(it) })
        }
    }
}
