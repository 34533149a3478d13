/*
 * Maps an untyped upstream flow of strings to a Flow<Ssp?>, resolving each value with Ssp.find
 * inside a wrapping collector.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.Ssp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SspFlow(private val flow: Flow<Any?>) :
    Flow<Ssp?> {

    override suspend fun collect(collector: FlowCollector<Ssp?>) {
        flow.collect(SspCollector(collector))
    }

    private class SspCollector(private val collector: FlowCollector<Ssp?>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // A null value skips the lookup and emits null. A non-String value throws on the cast.
            collector.emit((value as String?)?.let { Ssp.find(it) })
        }
    }
}
