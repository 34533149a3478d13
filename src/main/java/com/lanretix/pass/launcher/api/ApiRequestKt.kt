/*
 * Adds fixed headers to every request through an OkHttp interceptor, and wraps a Retrofit call so
 * it runs on the IO dispatcher and returns a DataResult instead of a raw response or a thrown
 * exception.
 */
package com.lanretix.pass.launcher.api

import com.lanretix.pass.launcher.entity.ServerMessage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import com.lanretix.pass.launcher.result.DataResult
import retrofit2.Response

internal fun OkHttpClient.Builder.addHeaders(
    vararg headers: Pair<String, String>
) = addInterceptor {
    it.proceed(
        it.request().newBuilder().apply {
            // addHeader appends rather than replaces, so a request that already carries one of
            // these headers ends up with two values for it.
            headers.forEach { h ->
                addHeader(h.first, h.second)
            }
        }.build()
    )
}

suspend fun <T : Any> safeApiCall(apiRequest: suspend () -> Response<T>): DataResult<T> =
    withContext(Dispatchers.IO) {
        try {
            val response = apiRequest()
            val body = response.body()
            // Both checks are needed: a 2xx reply with no body, such as 204, is reported as a
            // Failure with that code.
            if (response.isSuccessful && body != null) {
                DataResult.Success(body)
            } else {
                // If the error body is missing or is not valid ServerMessage JSON, the message is
                // null and only the status code is kept.
                val errorMessage = response.errorBody()?.let { body ->
                    runCatching {
                        Moshi.Builder().build().adapter(ServerMessage::class.java)
                            .fromJson(body.string())?.message
                    }.getOrNull()
                }
                DataResult.Failure(response.code(), errorMessage)
            }
        } catch (e: Exception) {
            // Network and conversion errors land here as a Failure with the exception message and
            // no status code passed.
            DataResult.Failure(message = e.message)
        }
    }
