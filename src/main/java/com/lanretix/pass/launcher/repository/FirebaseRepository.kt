/*
 * Contract for crash reports, analytics events, the user id, and performance traces started,
 * stopped or cancelled by name.
 */
package com.lanretix.pass.launcher.repository

import android.os.Bundle

interface FirebaseRepository {
    fun recordException(throwable: Throwable)

    fun logEvent(name: String, params: Bundle): Boolean

    fun setUserId(userId: Long)

    fun stopTrace(traceName: String)

    fun startTrace(traceName: String)

    fun cancelTrace(traceName: String)
}
