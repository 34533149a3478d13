/*
 * Tracks the launch-time init condition in a state flow that moves from Idle to Loading and then
 * to Success or Failure. refreshMissions gathers the ad id and the device, app and OS details,
 * fetches the condition, and publishes the outcome. loadMissions turns that state into a bearer
 * header: it answers at once on Success or Failure, and otherwise triggers or waits for a refresh.
 * completeMission and observeMissions read or patch the same flow.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.InitCondition
import com.lanretix.pass.launcher.entity.PonkatsuMission
import com.lanretix.pass.launcher.result.AppLaunchResult
import com.lanretix.pass.launcher.result.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.AdjustRepository
import com.lanretix.pass.launcher.repository.AppRepository
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.BuildRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.IdRepository

class InitConditionUseCase(
    private val deviceDataRepository: DeviceDataRepository,
    private val appRepository: AppRepository,
    private val applicationInfoRepository: ApplicationInfoRepository,
    private val adjustRepository: AdjustRepository,
    private val idRepository: IdRepository,
    private val adIdUseCase: PageSettingsUseCase,
    private val buildRepository: BuildRepository
) : PonkatsuMissionUseCase {

    /**
     * refreshMissions drives every state change, except completeMission replacing the payload of
     * an existing Success.
     */
    private val _initCondition =
        MutableStateFlow<AppLaunchResult<InitCondition>>(AppLaunchResult.Idle())

    override suspend fun loadMissions(): String? {
        return when (_initCondition.value) {
            is AppLaunchResult.Success -> {
                // For example, token "abc" yields "Bearer abc".
                getInitCondition()?.let { String.format("Bearer %s", it.token) }
            }
            is AppLaunchResult.Failure -> {
                null
            }
            else -> withContext(Dispatchers.IO) {
                if (_initCondition.value is AppLaunchResult.Idle) {
                    refreshMissions()
                }
                awaitInitCondition()?.let { String.format("Bearer %s", it.token) }
            }
        }
    }

    override fun completeMission(ponkatsuMission: PonkatsuMission) {
        // The else branch returns without assigning anything, so a mission is dropped unless the
        // state is Success.
        _initCondition.value = when (val current = _initCondition.value) {
            is AppLaunchResult.Success -> {
                AppLaunchResult.Success(current.value.copy(ponkatsuMission = ponkatsuMission))
            }
            else -> return
        }
    }

    override fun observeMissions(): Flow<AppLaunchResult<InitCondition>> {
        return _initCondition
    }

    override fun getInitCondition(): InitCondition? {
        // Returns null while the state is Idle, Loading or Failure.
        return (_initCondition.value as? AppLaunchResult.Success)?.value
    }

    override suspend fun refreshMissions(): DataResult<InitCondition> {
        return withContext(Dispatchers.IO) {
            try {
                // Publishing Loading first makes concurrent loadMissions callers wait instead of
                // starting their own fetch.
                _initCondition.value = AppLaunchResult.Loading()
                // If the value is not a String, the cast throws, and the catch below records
                // Failure.
                val adId = adIdUseCase.savePageSettings() as String
                val result = appRepository.fetchInitCondition(
                    duId = idRepository.getDuid(),
                    adId = adId,
                    bundleID = applicationInfoRepository.packageName,
                    appVersion = applicationInfoRepository.versionName,
                    deviceName = buildRepository.getModel(),
                    osName = "android",
                    osVersion = buildRepository.getOsVersion(),
                    conversionParam = null,
                )
                when (result) {
                    is DataResult.Failure -> {
                        _initCondition.value = AppLaunchResult.Failure(result.message)
                    }
                    is DataResult.Success -> {
                        // Comparing with true skips a null flag. The flag is reset before
                        // tracking, so one stored flag yields one register event.
                        if (deviceDataRepository.observeAdjustRegisterEvent().first() == true) {
                            deviceDataRepository.resetAdjustRegisterEvent()
                            adjustRepository.trackRegisterEvent(result.data.userId)
                        }
                        // The token is saved for push before Success is published.
                        deviceDataRepository.saveAuthTokenForPushLoad(result.data.token)
                        _initCondition.value = AppLaunchResult.Success(result.data)
                    }
                }
                return@withContext result
            } catch (e: Exception) {
                // Any exception, from the cast or from any repository, ends in a Failure that
                // carries no message.
                _initCondition.value = AppLaunchResult.Failure()
                return@withContext DataResult.Failure()
            }
        }
    }

    // Blocks until the init condition has either loaded or failed.
    private suspend fun awaitInitCondition(): InitCondition? {
        // runBlocking holds the calling IO thread until the collector ends. A StateFlow collection
        // never finishes on its own, so the collector cancels itself once it sees a final state.
        return runBlocking {
            var data: InitCondition? = null
            var job: Job? = null
            job = launch {
                _initCondition.collect { result ->
                    when (result) {
                        is AppLaunchResult.Success -> {
                            data = result.value
                            // job is already assigned here: runBlocking's single thread runs the
                            // launched body only after join yields.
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
            // Stays null when the result was Failure.
            data
        }
    }

}
