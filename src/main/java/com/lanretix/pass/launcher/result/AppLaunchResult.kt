package com.lanretix.pass.launcher.result

/**
 * State of a value loaded at app launch: not started (Initial/Idle), running (Loading/Pending),
 * loaded (Success/Completed) or not loaded (Failure/Failed, with an optional cause).
 */
sealed class AppLaunchResult<out T> {
    class Initial<out T> : AppLaunchResult<T>()

    class Idle<out T> : AppLaunchResult<T>()

    class Loading<out T> : AppLaunchResult<T>()

    class Pending<out T> : AppLaunchResult<T>()

    data class Success<out T>(val value: T) : AppLaunchResult<T>()

    data class Completed<out T>(val value: T) : AppLaunchResult<T>()

    data class Failure<out T>(val cause: Any? = null) : AppLaunchResult<T>()

    data class Failed<out T>(val cause: Any? = null) : AppLaunchResult<T>()
}
