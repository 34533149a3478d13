/*
 * Forwards each nullable Boolean downstream, replacing null with false so that an unset value
 * reads as false.
 */
package com.lanretix.pass.launcher.repository.db

import kotlinx.coroutines.flow.FlowCollector

class BooleanNullFalseCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) = downstream.emit(value ?: false)

}
