/*
 * Handles the maintenance screen's reload. A tap refreshes missions through the use case, sets
 * isLoading to true for the duration of the call, and on a Success result runs the callback the
 * fragment registered. Each tap and each loadData call records a Click event with this screen's
 * log location.
 */
package com.lanretix.pass.launcher.ui.error

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.result.DataResult

class MaintenanceViewModel(
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val logUseCase: LogRecorderUseCase,
) : BaseViewModel() {
    override val location: Location = Location.Maintenance

    // Notified once a reload has succeeded
    private var callback: MaintenanceAction? = null

    override fun loadData() {
        logClick("android_return_button")
    }

    /**
     * Starts false and is set on the main thread by the coroutine.
     */
    val isLoading = MutableLiveData(false)

    fun setCallback(callback: MaintenanceAction) {
        // A later call replaces the earlier callback, so only the latest one runs.
        this.callback = callback
    }

    fun onClickReload() {
        viewModelScope.launch {
            isLoading.value = true
            val result = appDataUseCase.refreshMissions()
            isLoading.value = false
            // Any other result clears loading but leaves the user on this screen.
            if (result is DataResult.Success<*>) {
                callback?.run()
            }
        }
        // This runs as soon as the coroutine is launched, before the refresh finishes.
        logClick("reload_button")
    }

    private fun logClick(target: String) {
        logUseCase.recordEvent(
            Click(
                location = location.logLocation,
                target = target,
            ),
        )
    }
}
