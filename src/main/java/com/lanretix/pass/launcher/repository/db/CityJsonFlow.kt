/*
 * Wraps a flow of raw values so each collection decodes them into City objects through
 * CityJsonCollector, keeping their order.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.City
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 市区町村のJSON変換
 *
 */
class CityJsonFlow(private val flow: Flow<*>): Flow<City?> {
    override suspend fun collect(collector: FlowCollector<City?>) {
        flow.collect(CityJsonCollector(collector))
    }
}
