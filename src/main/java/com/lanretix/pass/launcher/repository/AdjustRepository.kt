package com.lanretix.pass.launcher.repository

import tracking.AdjustEventToken

interface AdjustRepository {
    fun trackRegisterEvent(userId: Long)

    fun trackEvent(token: AdjustEventToken)

    fun initialize()

    fun getAdid(): String?
}
