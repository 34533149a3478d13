/*
 * Holds one login result (tokens, lifetime in seconds and issue time), parses it from a JSON
 * string, and treats it as expired one day before its stated lifetime ends.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.util.DateJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import timber.log.Timber
import java.util.Date

@JsonClass(generateAdapter = true)
data class LOLaLoginState(
    val accessToken: String?,
    val expiresIn: Long,
    val idToken: String?,
    val auoneToken: String?,
    val auoneUrl: String?,
    val issuedDate: Date
) {
    companion object {
        const val DAY_TO_SECOND = 86400 // 1日 = 86400秒

        /**
         * Builds a new Moshi on each call, with DateJsonAdapter for Date and reflective Kotlin
         * support; any parse exception is logged and turned into null.
         */
        fun from(jsonString: String): LOLaLoginState? {
            val moshi = Moshi.Builder()
                .add(Date::class.java, DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<LOLaLoginState> = moshi.adapter(LOLaLoginState::class.java)
            try {
                return adapter.fromJson(jsonString)
            } catch (e: Exception)  {
                Timber.d("ERROR:JsonParseError : ${e.message}")
                return null
            }
        }
    }

    /**
     * Example: expiresIn 90000 gives a cutoff of issue time plus 3600 s, so the state counts as
     * expired one hour after issue.
     */
    fun isExpired(from: Date = Date()): Boolean {
        return (issuedDate.time + (expiresIn - DAY_TO_SECOND) * 1000) < from.time
    }
}
