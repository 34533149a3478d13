/*
 * Exposes a nullable Boolean flow as a non-null one by collecting the upstream through a new
 * BooleanNullTrueCollector on each collection.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanNullTrueMapper(private val upstream: Flow<Boolean?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(BooleanNullTrueCollector(collector))

}
