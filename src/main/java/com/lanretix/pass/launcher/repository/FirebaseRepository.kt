package com.lanretix.pass.launcher.repository

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import timber.log.Timber
import wd.c_2

interface FirebaseRepository {
    fun recordException(throwable: Throwable)

    fun logEvent(name: String, params: Bundle): Boolean

    fun setUserId(userId: Long)

    fun stopTrace(traceName: String)

    fun startTrace(traceName: String)

    fun cancelTrace(traceName: String)
}
