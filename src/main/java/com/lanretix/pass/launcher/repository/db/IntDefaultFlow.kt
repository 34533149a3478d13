/*
 * Wraps an upstream flow so that every collection passes its elements through IntDefaultCollector,
 * typed as Any.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * null の場合、デフォルト値(1)を返します。
 *
 */
class IntDefaultFlow(private val flow: Flow<*>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(IntDefaultCollector(collector))
    }
}
