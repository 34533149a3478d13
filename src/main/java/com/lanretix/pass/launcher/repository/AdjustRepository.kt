/*
 * Contract for Adjust tracking: setup, event tracking by token or user id, and an adid that may be
 * null.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.tracking.AdjustEventToken

interface AdjustRepository {
    fun trackRegisterEvent(userId: Long)

    fun trackEvent(token: AdjustEventToken)

    fun initialize()

    fun getAdid(): String?
}
