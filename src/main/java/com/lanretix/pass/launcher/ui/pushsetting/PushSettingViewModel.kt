/*
 * Backs a push-notification settings screen. It turns the setting emitted by the use case into
 * section and toggle rows, tracks loading and errors, and records view and click log events.
 * start() loads the setting only when the use case has none, then collects two use-case flows into
 * pushSettingRows and isSettingChanged. Toggles go to the use case cache instead of editing
 * pushSettingRows directly. saveSettings rebuilds a PushSetting from the current rows and saves
 * it, reporting the outcome as a message event.
 */
package com.lanretix.pass.launcher.ui.pushsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.PushSetting
import com.lanretix.pass.launcher.entity.PushSettingContract
import com.lanretix.pass.launcher.extension.filter
import com.lanretix.pass.launcher.extension.map
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.PushSettingUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.view.ActionCallback
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.R

class PushSettingViewModel(
    private val useCase: PushSettingUseCase,
    private val logUseCase: LogRecorderUseCase,
) : BaseViewModel(), ActionCallback {

    /**
     * Holds the latest error; only Fetch reaches shouldShowErrorView, so an Update error set after
     * a failed save never shows the error view.
     */
    private val _error = MutableLiveData<PushSettingContract.Error?>()
    /**
     * Starts empty and becomes null whenever the collected setting is null.
     */
    val pushSettingRows = MutableLiveData<List<PushSettingContract.PushSettingRow>?>(emptyList())

    override val location: Location get() = Location.PushSettings

    val isLoading = MutableLiveData<Boolean>()
    val isSettingChanged = MutableLiveData<Boolean>()
    /**
     * True only when a Fetch error has been seen and the rows are empty. Before any Fetch error,
     * isFetchError has no value, so the guard below skips recomputing. After a failed load, rows
     * become empty, then isFetchError turns true, giving true. Later non-empty rows give false.
     */
    val shouldShowErrorView: LiveData<Boolean> = _error
        .filter { it is PushSettingContract.Error.Fetch }
        .map { true }
        .let { isFetchError ->
            MediatorLiveData<Boolean>().apply {
                // Seeds false so observers get a value at once and the current != null guard can
                // pass.
                value = false
                for (source in listOf<LiveData<*>>(isFetchError, pushSettingRows)) {
                    // The cast lets both sources, of different types, share one observer.
                    @Suppress("UNCHECKED_CAST")
                    addSource(source as LiveData<Any?>) {
                        // Recompute only once the current value and both inputs are set
                        val current = value
                        val isError = isFetchError.value
                        val rows = pushSettingRows.value
                        if (current != null && isError != null && rows != null) {
                            value = isError && rows.isEmpty()
                        }
                    }
                }
            }
        }
        .distinctUntilChanged()

    /**
     * The fixed order is a time-of-day header, four time toggles, a breaking-news header and the
     * breaking toggle; a null flag shows as off.
     */
    private fun buildRows(setting: PushSetting): List<PushSettingContract.PushSettingRow> =
        listOf(
            PushSettingContract.PushSettingRow.SectionRow(
                R.string.pushSettingTimeOfDaySection,
            ),
            PushSettingContract.PushSettingRow.SettingRow(
                PushSettingContract.PushSettingRow.SettingRow.Type.Morning,
                R.string.pushSettingMorning,
                setting.morningEnable ?: false,
            ),
            PushSettingContract.PushSettingRow.SettingRow(
                PushSettingContract.PushSettingRow.SettingRow.Type.Noon,
                R.string.pushSettingNoon,
                setting.noonEnable ?: false,
            ),
            PushSettingContract.PushSettingRow.SettingRow(
                PushSettingContract.PushSettingRow.SettingRow.Type.Evening,
                R.string.pushSettingEvening,
                setting.eveningEnable ?: false,
            ),
            PushSettingContract.PushSettingRow.SettingRow(
                PushSettingContract.PushSettingRow.SettingRow.Type.Night,
                R.string.pushSettingNight,
                setting.nightEnable ?: false,
            ),
            PushSettingContract.PushSettingRow.SectionRow(
                R.string.pushSettingBreakingSection,
            ),
            PushSettingContract.PushSettingRow.SettingRow(
                PushSettingContract.PushSettingRow.SettingRow.Type.Breaking,
                R.string.pushSettingBreaking,
                setting.breaking ?: false,
            ),
        )

    private fun startCollecting() {
        // Clear previous jobs to avoid duplicated collectors
        clearJobs()
        // Both jobs are kept in jobList so the next clearJobs call cancels them.
        jobList.add(
            viewModelScope.launch {
                useCase.observePushEnabled().collect { setting ->
                    pushSettingRows.value = (setting as PushSetting?)?.let { buildRows(it) }
                }
            },
        )
        jobList.add(
            viewModelScope.launch {
                // Each true emission records a save-view log before isSettingChanged is updated.
                useCase.observePushPermission().collect { isEnabled ->
                    if (isEnabled as Boolean) logSaveView()
                    isSettingChanged.value = isEnabled
                }
            },
        )
    }

    /**
     * Each flag is true only if a row of that type exists and is enabled, so a missing type gives
     * false; the values go in positionally as morning, noon, evening, night, breaking.
     */
    private fun buildSetting(
        rows: List<PushSettingContract.PushSettingRow.SettingRow>,
    ): PushSetting = PushSetting(
        rows.find { it.type == PushSettingContract.PushSettingRow.SettingRow.Type.Morning }?.isEnabled == true,
        rows.find { it.type == PushSettingContract.PushSettingRow.SettingRow.Type.Noon }?.isEnabled == true,
        rows.find { it.type == PushSettingContract.PushSettingRow.SettingRow.Type.Evening }?.isEnabled == true,
        rows.find { it.type == PushSettingContract.PushSettingRow.SettingRow.Type.Night }?.isEnabled == true,
        rows.find { it.type == PushSettingContract.PushSettingRow.SettingRow.Type.Breaking }?.isEnabled == true,
    )

    fun loadSettings() {
        viewModelScope.launch {
            isLoading.value = true

            val result = useCase.loadPushSetting()
            // On success the rows are not touched here; they arrive through the flow collected in
            // startCollecting.
            if (result is DataResult.Success<*>) {
                isLoading.value = false
            } else if (result is DataResult.Failure) {
                isLoading.value = false
                // Rows are emptied before the error is set, so when the Fetch error reaches
                // shouldShowErrorView the rows are already empty and the result is true.
                pushSettingRows.value = emptyList()
                _error.value = PushSettingContract.Error.Fetch
            }
        }
    }

    /**
     * Does nothing while pushSettingRows is null. pushSettingRows itself is not changed here; it
     * changes only through the flow collected in startCollecting.
     */
    fun toggleRow(row: PushSettingContract.PushSettingRow.SettingRow) {
        pushSettingRows.value?.let {
            // Section rows are dropped, so only the matching toggle is flipped; for example, a
            // Noon row that was on goes into the cached setting as off.
            val newList = it
                .filterIsInstance<PushSettingContract.PushSettingRow.SettingRow>()
                .map { item ->
                    if (item.type == row.type) item.copy(isEnabled = !item.isEnabled) else item
                }

            useCase.cachePushSetting(buildSetting(newList))
        }
    }

    fun saveSettings() {
        // Ignores a save while a load or earlier save is still in progress.
        if (isLoading.value == true) return

        val setting = pushSettingRows.value?.let { rows ->
            buildSetting(rows.filterIsInstance<PushSettingContract.PushSettingRow.SettingRow>())
        }
        // The click is logged before the null check, so a save with no rows still logs, with after
        // as null; before is the use case's current setting.
        logClick(
            target = "save_settings",
            before = (useCase.observePushSetting().value as PushSetting?)?.toStringForLog(),
            after = setting?.toStringForLog(),
        )

        if (setting == null) return

        viewModelScope.launch {
            // Staying true for the whole save blocks repeated saves through the check above.
            isLoading.value = true
            val result = useCase.savePushSetting(setting)
            isLoading.value = false

            if (result as Boolean) {
                sendEvent(
                    NavigationEvent.ShowMessageEvent(
                        R.string.pushSettingSaveSucceeded,
                    ),
                )
            } else {
                sendEvent(
                    NavigationEvent.ShowMessageEvent(
                        R.string.pushSettingSaveFailed,
                    ),
                )
                // Sets an Update error, which shouldShowErrorView filters out, so a failed save
                // only shows a message.
                _error.value = PushSettingContract.Error.Update
            }
        }
    }

    fun logScreenView() {
        logUseCase.recordEvent(View(location.logLocation))
    }

    fun logDialogView() {
        logUseCase.recordEvent(View("push_settings_dialog"))
    }

    fun logSaveView() {
        logUseCase.recordEvent(View("push_settings_save"))
    }

    fun logClick(target: String, before: String? = null, after: String? = null) {
        logUseCase.recordEvent(Click(location.logLocation, target, beforeSettings = before, afterSettings = after))
    }

    /**
     * Collection restarts on every call, and clearJobs inside startCollecting prevents duplicate
     * collectors.
     */
    fun start() {
        if (useCase.observePushSetting().value == null) {
            loadSettings()
        }
        startCollecting()
    }

    /**
     * Reloads the setting when the action callback fires.
     */
    override fun onAction() {
        loadSettings()
    }

    /**
     * Only logs the back press.
     */
    override fun onBackPressed() {
        logUseCase.recordEvent(Click(location.logLocation, "android_return_button"))
    }
}
