/*
 * Forwards each upstream Int unchanged but replaces null with 1; zero stays 0 because only null is
 * substituted.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.FlowCollector

class IntDefaultCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val intVal = value as Int?
        val default = intVal ?: 1
        collector.emit(default)
    }
}
