/*
 * Checks every response after it returns, and runs the application's Action when a failed reply
 * carries the maintenance header; the response is then passed on unchanged. The application object
 * must implement Action, or the cast throws.
 */
package com.lanretix.pass.launcher.api

import android.content.Context
import com.lanretix.pass.launcher.Action
import okhttp3.Interceptor
import okhttp3.Response

class MaintenanceInterceptor(
    private val context: Context,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if ("maintenance" == response.header("X-Maintenance") && !response.isSuccessful) {
            val applicationContext = context.applicationContext
            (applicationContext as Action).execute()
        }
        return response
    }
}
