package com.lanretix.pass.launcher.repository.api

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.repository.AdjustRepository
import com.lanretix.pass.launcher.tracking.AdjustEventToken

class AdjustTrackerImpl(private val context: Context) : AdjustRepository {
    override fun trackRegisterEvent(userId: Long) {
        val registerEvent = AdjustEvent(AdjustEventToken.register.token)
        // uid is attached in decimal form as a callback parameter.
        registerEvent.addCallbackParameter("uid", userId.toString())
        Adjust.trackEvent(registerEvent)
    }

    override fun trackEvent(token: AdjustEventToken) {
        val event = AdjustEvent(token.token)
        Adjust.trackEvent(event)
    }

    override fun initialize() {
        // Staging builds report to the sandbox environment with INFO logging. Other builds report
        // to production and only log at ASSERT. isStagingMode is read twice, so both reads must
        // agree.
        val envString: String = if (isStagingMode) {
            AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        }

        val config = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", envString).apply {
            // Adjust app secret: secret id followed by its four info values (placeholders)
            setAppSecret(
                0L,
                0L,
                0L,
                0L,
                0L,
            )
            when {
                isStagingMode -> setLogLevel(LogLevel.INFO)
                else -> setLogLevel(LogLevel.ASSERT)
            }
        }

        Adjust.onCreate(config)
    }

    /**
     * A null id is returned to the caller unchanged.
     */
    override fun getAdid(): String? {
        return Adjust.getAdid()
    }
}
