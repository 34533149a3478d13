/*
 * Keeps A/B test parameters in a companion object, so every instance shares them. loadParams reads
 * them through DeviceDataRepository and storeParams saves them there. The typed lookups return
 * each key's default until one of those two calls has filled the map.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.util.IntSetting
import com.lanretix.pass.launcher.repository.DeviceDataRepository

class AbTestRepository(private val deviceDataRepository: DeviceDataRepository) : com.lanretix.pass.launcher.repository.AbTestRepository {

    companion object {
        /**
         * Null means nothing has been loaded or stored yet. An empty map counts as loaded, so
         * lookups no longer fall back to defaults.
         */
        private var abTestParams: Map<String, Any>? = null
    }

    override suspend fun loadParams() {
        abTestParams = deviceDataRepository.getAbTestParams() as Map<String, Any>?
    }

    override suspend fun storeParams(abTestParams: Map<String, Any>) {
        AbTestRepository.abTestParams = abTestParams
        deviceDataRepository.saveAbTestParams(abTestParams)
    }

    override fun getParams(): Map<String, String> =
        abTestParams?.mapValues { it.value.toString() } ?: emptyMap()

    /**
     * Only a stored Double equal to 1.0 enables the flag, so an Int 1 or the String "1" reads as
     * disabled. key.default applies only while no map is held.
     */
    override fun isFlagEnabled(key: FeatureFlag) = abTestParams?.let {
        it[key.toString()] as? Double == 1.0
    } ?: key.default

    /**
     * A Double is truncated, so 2.7 gives 2. Once a map is held, a missing or non-Double value
     * gives 0, not key.default.
     */
    override fun getIntParam(key: IntSetting) = abTestParams?.let {
        (it[key.toString()] as? Double)?.toInt() ?: 0
    } ?: key.default
}
