/*
 * Adapts an untyped upstream flow into a Flow<String>: each collect call wraps the downstream
 * collector, so every value is cast and forwarded one at a time.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdIdFlow(private val flow: Flow<Any?>) :
    Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(AdIdCollector(collector))
    }

    private class AdIdCollector(private val collector: FlowCollector<String>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // A null or non-String value makes this cast throw, which ends the collection.
            collector.emit(value as String)
        }
    }
}
