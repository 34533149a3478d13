/*
 * Exposes an upstream flow of datetime strings as nullable Dates, with each element passing
 * through DateTimeCollector.
 */
package com.lanretix.pass.launcher.repository.db

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 日時の変換
 *
 */
class DateTimeFlow(private val flow: Flow<*>): Flow<Date?> {
    override suspend fun collect(collector: FlowCollector<Date?>) {
        flow.collect(DateTimeCollector(collector))
    }
}
