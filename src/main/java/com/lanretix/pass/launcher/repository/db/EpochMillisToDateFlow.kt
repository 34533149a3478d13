/*
 * Maps an upstream flow of epoch-millisecond values to nullable Dates by collecting it through
 * EpochMillisToDateCollector.
 */
package com.lanretix.pass.launcher.repository.db

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ミリ秒のDate変換
 *
 */
class EpochMillisToDateFlow(private val flow: Flow<*>): Flow<Date?> {
    override suspend fun collect(collector: FlowCollector<Date?>) {
        flow.collect(EpochMillisToDateCollector(collector))
    }
}
