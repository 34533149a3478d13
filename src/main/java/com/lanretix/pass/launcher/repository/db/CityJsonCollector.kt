/*
 * Decodes each upstream JSON string into a City with Moshi, registering DateJsonAdapter for Date
 * fields, and forwards the result; null input and parse errors both yield null.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.util.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class CityJsonCollector(
    private val collector: FlowCollector<City?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val stringVal = value as String?
        var city: City? = null
        if (stringVal != null) {
            // The Moshi instance is rebuilt on every emit; a parse exception is only logged, so
            // the failure reaches the downstream collector as null.
            val moshi = Moshi.Builder()
                .add(Date::class.java, DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter = moshi.adapter(City::class.java)
            try {
                city = adapter.fromJson(stringVal)
            } catch (e: Exception) {
                Timber.d("ERROR:JsonParseError : " + e.message)
            }
        }
        collector.emit(city)
    }
}
