/*
 * Forwards each nullable Boolean downstream, replacing null with true so that an unset value reads
 * as true.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.FlowCollector

class BooleanNullTrueCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) = downstream.emit(value ?: true)

}
