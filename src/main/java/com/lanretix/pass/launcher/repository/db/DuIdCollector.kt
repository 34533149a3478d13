/*
 * Forwards each upstream value as a non-null String; a null or non-String value throws and aborts
 * the collection.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.FlowCollector

class DuIdCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(value as String)
    }
}
