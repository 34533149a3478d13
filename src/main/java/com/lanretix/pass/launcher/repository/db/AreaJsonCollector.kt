/*
 * Turns each upstream value, expected to be a nullable JSON string, into an Area and passes it to
 * the wrapped collector, emitting null when the string is null or fails to parse.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.data.Area
import com.lanretix.pass.launcher.util.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AreaJsonCollector(
    private val collector: FlowCollector<Area?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-null value that is not a String throws here, outside the try, and ends the
        // collection.
        val stringVal = value as String?
        var area: Area? = null
        if (stringVal != null) {
            val moshi = Moshi.Builder()
                .add(Date::class.java, DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(Area::class.java)
            try {
                area = adapter.fromJson(stringVal)
            } catch (e: Exception) {
                Timber.d("ERROR:JsonParseError : " + e.message)
            }
        }
        collector.emit(area)
    }
}
