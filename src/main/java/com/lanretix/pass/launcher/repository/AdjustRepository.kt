package com.lanretix.pass.launcher.repository

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.lanretix.pass.launcher.extension.isStagingMode
import tracking.AdjustEventToken

interface AdjustRepository {
    fun trackRegisterEvent(userId: Long)

    fun trackEvent(token: AdjustEventToken)

    fun initialize()

    fun getAdid(): String?
}
