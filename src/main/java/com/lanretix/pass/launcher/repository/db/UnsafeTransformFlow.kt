/*
 * Wraps the downstream collector in an IsoDateTimeCollector, so every upstream value passes
 * through it and stays typed Any? on the way down.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnsafeTransformFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(IsoDateTimeCollector(collector))
    }

}
