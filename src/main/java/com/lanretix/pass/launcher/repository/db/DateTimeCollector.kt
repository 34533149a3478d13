/*
 * Parses each upstream string with the pattern yyyy-MM-dd HH:mm:ss via parseDate and forwards the
 * Date; a null string skips parsing and emits null.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.extension.parseDate
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class DateTimeCollector(
    private val collector: FlowCollector<Date?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val date = (value as String?)?.parseDate("yyyy-MM-dd HH:mm:ss")
        collector.emit(date)
    }
}
