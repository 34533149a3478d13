/*
 * Presents a flow of stored ad autoplay strings as a flow of AdVideoAutoPlaySettingType. Each
 * collect wraps the caller's collector in a fresh AdVideoSettingCollector, so conversion and the
 * null fallback run for every collection.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdVideoSettingMapper(
    private val upstream: Flow<String?>,
    private val repository: LocalPreferenceRepository,
) : Flow<AdVideoAutoPlaySettingType> {

    override suspend fun collect(collector: FlowCollector<AdVideoAutoPlaySettingType>) =
        upstream.collect(AdVideoSettingCollector(collector, repository))

}
