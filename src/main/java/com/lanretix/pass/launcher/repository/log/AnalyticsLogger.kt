/*
 * Forwards app telemetry to Firebase: exceptions and the user id go to Crashlytics, events go to
 * Analytics, and named traces go to Performance Monitoring. Running traces sit in a sparse array
 * keyed by the hash of their name. For a given name, startTrace must come first for stopTrace or
 * cancelTrace to have any effect.
 */
package com.lanretix.pass.launcher.repository.log

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.lanretix.pass.launcher.repository.FirebaseRepository
import timber.log.Timber
import com.google.firebase.perf.FirebasePerformance

class AnalyticsLogger(private val context: Context) : FirebaseRepository {

    private val traces: SparseArray<Trace> by lazy { SparseArray() }

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }
    private val firebasePerformance = FirebasePerformance.getInstance()

    override fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Reports success as a boolean instead of throwing, and returns false when the Analytics call
     * raises.
     */
    override fun logEvent(name: String, params: Bundle) = try {
        firebaseAnalytics.logEvent(name, params)
        true
    } catch (ex: Exception) {
        Timber.e(ex, ex.message)
        false
    }

    override fun setUserId(userId: Long) {
        FirebaseCrashlytics.getInstance().setUserId(userId.toString())
    }

    override fun stopTrace(traceName: String) {
        val traceKey = traceName.hashCode()
        traces[traceKey]?.run {
            stop()
            traces.remove(traceKey)
        }
    }

    override fun startTrace(traceName: String) {
        val traceKey = traceName.hashCode()
        val trace = traces[traceKey]
        // A second start for a name that is already running is ignored rather than restarting the
        // trace.
        if (trace == null) {
            firebasePerformance.newTrace(traceName).run {
                start()
                traces.put(traceKey, this)
            }
        }
    }

    /**
     * Forgets the trace without calling stop on it, so the next startTrace with this name begins a
     * fresh trace.
     */
    override fun cancelTrace(traceName: String) {
        val traceKey = traceName.hashCode()
        if (traces[traceKey] != null) {
            traces.remove(traceKey)
        }
    }
}
