/*
 * Parses each upstream string with the pattern yyyy-MM-dd'T'HH:mm:ss'Z', where T and Z are quoted
 * literals, and forwards the Date, or null for null input.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.extension.parseDate
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class IsoDateTimeCollector(
    private val collector: FlowCollector<Date?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val date = (value as String?)?.parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'")
        collector.emit(date)
    }
}
