/*
 * Converts each upstream Long of epoch milliseconds to a Date, emitting null for null or negative
 * input: -1 gives null, while 0 gives the epoch instant.
 */
package com.lanretix.pass.launcher.repository.db

import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class EpochMillisToDateCollector(
    private val collector: FlowCollector<Date?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val longValue = value as Long?

        val date = if (longValue != null && longValue >= 0) {
            Date(longValue)
        } else {
            null
        }

        collector.emit(date)
    }
}
