/*
 * Tracks the loading of an ad id as a state flow of launch results and hands the id to callers,
 * preferring the repository cache. loadPageSettings moves the flow from Initial through Loading to
 * Success or Failure, and saves a fetched id back to the cache. savePageSettings returns a
 * non-empty cached id straight away. Otherwise it starts a load if none has run yet, then blocks
 * until the flow holds Success or Failure.
 */
package com.lanretix.pass.launcher.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.lanretix.pass.launcher.repository.IdRepository
import com.lanretix.pass.launcher.result.AppLaunchResult
import com.lanretix.pass.launcher.result.DataResult

internal class AdIdUseCase(
    private val idRepository: IdRepository
) : PageSettingsUseCase {
    /**
     * Starts at Initial, which savePageSettings reads as meaning no load has been attempted yet.
     */
    private val _adIdFlow = MutableStateFlow<AppLaunchResult<String>>(AppLaunchResult.Initial())
    private val adIdFlow: StateFlow<AppLaunchResult<String>> = _adIdFlow

    /**
     * Observe the loading state of the ad id
     */
    override fun observePageSettings(): StateFlow<AppLaunchResult<String>> = adIdFlow

    /**
     * Return ad id from cache
     */
    override fun getSelectedPageKey(): String {
        return idRepository.getCachedAdId()
    }

    override suspend fun loadPageSettings() {
        withContext(Dispatchers.IO) {
            _adIdFlow.emit(AppLaunchResult.Loading())
            // If the fetch fails, a non-empty cached id is still reported as Success. A result
            // that is neither Success nor Failure leaves the flow at Loading.
            val adIdResult = idRepository.fetchAdId()
            if (adIdResult is DataResult.Success) {
                val key = adIdResult.data
                idRepository.saveAdId(key)
                _adIdFlow.emit(AppLaunchResult.Success(key))
            } else if (adIdResult is DataResult.Failure) {
                val cachedKey = idRepository.getCachedAdId()
                if (cachedKey.isNotEmpty()) {
                    _adIdFlow.emit(AppLaunchResult.Success(cachedKey))
                } else {
                    _adIdFlow.emit(AppLaunchResult.Failure())
                }
            }
        }
    }

    /**
     * wait for latest ad id to be set from loadPageSettings and return the value
     */
    override suspend fun savePageSettings(): String {
        if (getSelectedPageKey().isNotEmpty()) {
            return getSelectedPageKey()
        }

        if (_adIdFlow.value is AppLaunchResult.Initial) {
            loadPageSettings()
        }

        // Blocks the calling thread while it collects the flow. A StateFlow hands its current
        // value to each new collector, so a result emitted earlier ends the wait at once. Success
        // gives its value, Failure gives an empty string, and Loading keeps waiting.
        return runBlocking {
            var adId = ""
            var job: Job? = null
            job = launch {
                _adIdFlow.collect {
                    when (it) {
                        is AppLaunchResult.Success -> {
                            adId = it.value
                            job?.cancel()
                        }

                        is AppLaunchResult.Failure -> {
                            job?.cancel()
                        }

                        else -> Unit
                    }
                }
            }

            job.join()
            adId
        }
    }
}
