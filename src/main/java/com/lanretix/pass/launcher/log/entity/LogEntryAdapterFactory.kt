/*
 * Routes Moshi adapter requests for DebugLog to LogEntryJsonAdapter.
 */
package com.lanretix.pass.launcher.log.entity

import com.lanretix.pass.launcher.log.DebugLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class LogEntryAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Matches DebugLog or any of its supertypes; returning null lets Moshi try its other
        // factories.
        if (!Types.getRawType(type).isAssignableFrom(DebugLog::class.java)) return null
        return LogEntryJsonAdapter(moshi)
    }
}
