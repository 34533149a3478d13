/*
 * Contract for A/B test parameters. loadParams and storeParams suspend, while getParams,
 * isFlagEnabled and getIntParam return at once.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.util.FeatureFlag
import com.lanretix.pass.launcher.util.IntSetting

interface AbTestRepository {
    suspend fun loadParams()

    suspend fun storeParams(abTestParams: Map<String, Any>)

    fun getParams(): Map<String, String>

    fun isFlagEnabled(key: FeatureFlag): Boolean

    fun getIntParam(key: IntSetting): Int
}
