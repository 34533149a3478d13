/*
 * Lets blocking code wait on the calling thread for a flow's first element, or null when empty.
 */
package com.lanretix.pass.launcher.extension

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

fun <T> Flow<T>.blockingFirstOrNull(): T? =
    runBlocking(Dispatchers.Default) { this@blockingFirstOrNull.firstOrNull() }
