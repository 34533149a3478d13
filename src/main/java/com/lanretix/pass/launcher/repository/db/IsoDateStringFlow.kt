/*
 * Turns an untyped upstream flow of timestamp strings into a Flow<Date?>, with a wrapping
 * collector that parses each value before emitting it downstream.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.extension.parseDate
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsoDateStringFlow(private val flow: Flow<Any?>) :
    Flow<Date?> {

    override suspend fun collect(collector: FlowCollector<Date?>) {
        flow.collect(IsoDateStringCollector(collector))
    }

    private class IsoDateStringCollector(private val collector: FlowCollector<Date?>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // A null value is emitted as null without parsing. Otherwise the string is parsed with
            // the literal-T, trailing-Z pattern, and whatever parseDate returns is emitted.
            collector.emit((value as String?)?.let { it.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'") })
        }
    }
}
