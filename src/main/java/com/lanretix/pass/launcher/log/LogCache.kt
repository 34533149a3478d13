/*
 * Shared in-memory store of the newest log strings, newest first, capped at MAX_LOGS; getInstance
 * returns the single shared instance.
 */
package com.lanretix.pass.launcher.log

import java.util.concurrent.CopyOnWriteArrayList

class LogCache {

    private val logsCache = CopyOnWriteArrayList<String>()

    companion object {
        private const val MAX_LOGS = 1000
        private val Instance : LogCache = LogCache()

        @JvmStatic
        fun getInstance(): LogCache = Instance

    }

    @Synchronized
    fun addLog(log: String) {
        logsCache.add(0,log)
        if(logsCache.size > MAX_LOGS) {
            logsCache.removeAt(logsCache.size-1)
        }
    }

    fun getLogs(query: String?): List<String> {
        // A null or blank query returns the live cache list itself, not a filtered copy.
        return if(query.isNullOrBlank()) logsCache else logsCache.filter { it.contains(query) }
    }

}
