/*
 * Presents any upstream flow as a flow of String by passing every element through DuIdCollector on
 * each collection.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 非null の DUID として返します。
 *
 */
class DuIdFlow(private val flow: Flow<*>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(DuIdCollector(collector))
    }
}
