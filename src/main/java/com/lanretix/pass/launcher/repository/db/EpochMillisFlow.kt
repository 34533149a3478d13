/*
 * Adapts an untyped upstream flow of epoch milliseconds into a Flow<Date>, converting each value
 * inside a wrapping collector as it passes through.
 */
package com.lanretix.pass.launcher.repository.db

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpochMillisFlow(private val flow: Flow<Any?>) :
    Flow<Date> {

    override suspend fun collect(collector: FlowCollector<Date>) {
        flow.collect(EpochMillisCollector(collector))
    }

    private class EpochMillisCollector(private val collector: FlowCollector<Date>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // A null value becomes Date(-1L), one millisecond before the epoch. A non-Long value
            // throws on the cast.
            collector.emit(Date((value as Long?) ?: -1L))
        }
    }
}
