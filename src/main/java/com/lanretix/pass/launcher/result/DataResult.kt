package com.lanretix.pass.launcher.result

/**
 * Outcome of a data request: the data, or the HTTP code and server message of a failure (both
 * null when the request did not reach the server or no detail is known).
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()

    data class Failure(val code: Int? = null, val message: String? = null) : DataResult<Nothing>()
}
