/*
 * Bundles a menu name with flags for targeting, debug, logging and caching.
 */
package com.lanretix.pass.launcher.entity

data class SynapseConfig(
    val menuName: String,
    val enabledDmpTargeting: Boolean,
    val isDebugMode: Boolean,
    val enabledLog: Boolean,
    val enableCache: Boolean,
)
