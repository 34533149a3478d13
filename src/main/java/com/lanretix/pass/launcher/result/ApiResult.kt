package com.lanretix.pass.launcher.result

/**
 * Outcome of an API or SDK call: the value, or a failure with an optional HTTP code and message.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()

    data class Failure(val code: Int? = null, val message: String? = null) : ApiResult<Nothing>()
}
