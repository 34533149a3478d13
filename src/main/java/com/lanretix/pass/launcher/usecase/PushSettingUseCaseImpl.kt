/*
 * Holds the push setting being edited, the last setting the server confirmed, and a flag telling
 * whether the two differ. cachePushSetting changes only the local copy and recomputes the flag.
 * savePushSetting and loadPushSetting talk to the server and, on success, set both copies to the
 * same value and clear the flag. Both server calls need an app id from appDataUseCase and fail
 * early when it is null.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.PushSetting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.lanretix.pass.launcher.repository.PushSettingRequestRepository
import com.lanretix.pass.launcher.result.DataResult

class PushSettingUseCaseImpl(
    private val pushSettingRequestRepository: PushSettingRequestRepository,
    private val appDataUseCase: PonkatsuMissionUseCase
): PushSettingUseCase {

    private val _setting: MutableStateFlow<PushSetting?> = MutableStateFlow(null)
    private val _remoteSetting = MutableStateFlow<PushSetting?>(null)
    private val _isSettingChange: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val setting = _setting.asStateFlow()
    private val remoteSetting = _remoteSetting.asStateFlow()
    private val isSettingChange = _isSettingChange.asStateFlow()

    override fun cachePushSetting(setting: PushSetting) {
        _setting.value = setting
        // The setting counts as changed while it differs from the last one known on the server
        val isChanged = setting != _remoteSetting.value
        if (_isSettingChange.value != isChanged) {
            _isSettingChange.value = isChanged
        }
    }

    override suspend fun savePushSetting(setting: PushSetting): Boolean {
        val appId = appDataUseCase.loadMissions() as String? ?: return false
        // On any result other than DataResult.Success, the local edit and the flag are left as
        // they were, so the change stays pending.
        return (pushSettingRequestRepository.postPushSetting(appId, setting) is DataResult.Success).also {
            if (it) {
                _remoteSetting.emit(setting)
                _setting.emit(setting)
                _isSettingChange.emit(false)
            }
        }
    }

    override suspend fun loadPushSetting(): DataResult<Unit> {
        val appId = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()
        // The return inside let leaves the method with success; a non-success result makes the
        // safe cast null and falls through to Failure.
        return (pushSettingRequestRepository.getPushSetting(appId) as? DataResult.Success)?.let {
            _remoteSetting.emit(it.data)
            _setting.emit(it.data)
            _isSettingChange.emit(false)
            return DataResult.Success(Unit)
        } ?: DataResult.Failure()
    }

    override fun observePushEnabled(): StateFlow<PushSetting?> = setting

    /**
     * Emits true while the cached setting differs from the server one.
     */
    override fun observePushPermission(): StateFlow<Boolean> = isSettingChange

    override fun observePushSetting(): StateFlow<PushSetting?> = remoteSetting
}
