/*
 * Declares a single suspend operation that warms up a cache.
 */
package com.lanretix.pass.launcher.usecase;

import kotlin.coroutines.Continuation;

public interface CacheWarmupUseCase {
    Object warmUpCache(Continuation continuation);
}
