/*
 * Sends one AppLogPayload per call, without suspending or returning a result.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.log.AppLogPayload

interface KinesisLogRepository {
    fun log(payload: AppLogPayload)
}
