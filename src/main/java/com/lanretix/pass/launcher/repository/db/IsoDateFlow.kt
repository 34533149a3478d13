/*
 * Adapts an untyped upstream flow of timestamp strings into a Flow<Date?>, parsing each value in a
 * wrapping collector before forwarding it downstream.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.extension.parseDate
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsoDateFlow(private val flow: Flow<Any?>) :
    Flow<Date?> {

    override suspend fun collect(collector: FlowCollector<Date?>) {
        flow.collect(IsoDateCollector(collector))
    }

    private class IsoDateCollector(private val collector: FlowCollector<Date?>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Null stays null and is not parsed. Any other string goes to parseDate with a pattern
            // that expects a literal T separator and a trailing Z, and parseDate's result is
            // forwarded as is.
            collector.emit((value as String?)?.let { it.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'") })
        }
    }
}
