package com.lanretix.pass.launcher.util

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's usage session, shared by the whole process. A session gets a new id when it starts;
 * when it ends, its end time (epoch millis) is emitted to observers.
 */
object SessionHolder {

    private var currentId: String? = null

    private val endTime = MutableStateFlow<Long?>(null)

    var startTime: Long = 0L
        private set

    /** Id of the running session, or of the last one when none runs ("" before the first). */
    var sessionId: String = ""
        private set

    fun sessionId(): String = sessionId

    fun start(timestamp: Long) {
        currentId = UUID.randomUUID().toString()
        sessionId = currentId!!
        startTime = timestamp
        endTime.value = null
    }

    fun startIfNotInSession(timestamp: Long) {
        if (currentId == null) start(timestamp)
    }

    fun end() {
        if (currentId == null) return
        currentId = null
        endTime.value = System.currentTimeMillis()
    }

    fun clear() {
        currentId = null
        sessionId = ""
        startTime = 0L
        endTime.value = null
    }

    /** Emits null while a session runs, and the end time once it has ended. */
    fun observe(): Flow<Long?> = endTime
}
