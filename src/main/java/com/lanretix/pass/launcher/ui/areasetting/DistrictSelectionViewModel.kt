/*
 * Backs the district selection list. loadRows gathers the current city-area setting, the current
 * weather location and the district list, builds the rows and publishes them, together with
 * loading and error state, through LiveData. A click on a district row navigates to prefecture
 * selection, while the current-location row starts a flow that logs the click and checks a Boolean
 * from the location use case. That flow then either fetches the location, showing a confirm dialog
 * or a toast, or posts a navigation event. Confirming saves the location, requests a return to the
 * top screen and starts the SET_WEATHER mission. observeLocationPermission keeps collecting
 * permission-dialog results, and a true isLoading blocks back and row clicks.
 */
package com.lanretix.pass.launcher.ui.areasetting

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AreaSettingContract.AreaSettingError
import com.lanretix.pass.launcher.data.District
import com.lanretix.pass.launcher.entity.DistrictSelectionContract.DistrictSelectionRowItem
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.LocationPermissionDialog
import com.lanretix.pass.launcher.entity.LocationPermissionDialogState
import com.lanretix.pass.launcher.entity.MissionType
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.ClickWeatherSetPopup
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.RegionSelectionUseCase
import com.lanretix.pass.launcher.usecase.LocationUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.result.DataResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.R

class DistrictSelectionViewModel(
    private val areaSettingUseCase: RegionSelectionUseCase,
    private val missionUseCase: MissionUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val weatherCurrentLocationUseCase: LocationUseCase,
) : BaseViewModel() {
    /**
     * Does nothing; the rows come only from loadRows.
     */
    override fun loadData() {
    }


    /**
     * Target strings written into logged Click events for this screen and its dialogs.
     */
    companion object {
        const val LOG_CONFIRM_DIALOG_TARGET_CANCEL = "button_cancel"
        const val LOG_CONFIRM_DIALOG_TARGET_CANCEL_BACK = "android_return_button"
        const val LOG_CONFIRM_DIALOG_TARGET_OK = "button_set"
        const val LOG_CURRENT_LOCATION_TARGET = "current_location"
        const val PERMISSION_DIALOG_ARROW = "arrow_button"
        const val PERMISSION_DIALOG_REFUSED = "not_arrow_button"
    }

    /**
     * rows shown in the district list.
     */
    val rows = MutableLiveData<List<DistrictSelectionRowItem>>()

    /**
     * a loading indicator.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * error has occurred signal.
     */
    val error = MutableLiveData<AreaSettingError>()

    /**
     * a message to be shown in a toast.
     */
    val toastMessageType = MutableLiveData<ToastMessageType>()

    /**
     * a trigger for side effect: navigates to the top screen and refreshes it.
     */
    val navigateToTopAndRefresh = MutableLiveData<Boolean>()

    /**
     * shows the confirm dialog for setting current location to current weather area.
     */
    val showConfirmDialog = MutableLiveData<WeatherCurrentLocation>()

    /**
     * Supplies the log location for this screen's own click and view events; the dialog events use
     * other Location values.
     */
    val screenLocation: Location = Location.DistrictSelection

    /**
     * isLoading is true only while the location loads, so back and row clicks are ignored
     * meanwhile. A null result shows the LOCATION_EMPTY_OR_FAILED toast instead of the confirm
     * dialog.
     */
    private suspend fun fetchCurrentLocation() {
        isLoading.value = true
        val currentLocation = weatherCurrentLocationUseCase.loadWeather() as WeatherCurrentLocation?
        isLoading.value = false
        if (currentLocation != null) {
            showConfirmDialog.value = currentLocation
        } else {
            toastMessageType.value = ToastMessageType.LOCATION_EMPTY_OR_FAILED
        }
    }

    private fun requestCurrentLocation() {
        viewModelScope.launch {
            appLogUseCase.recordEvent(
                Click(
                    location = screenLocation.logLocation,
                    target = LOG_CURRENT_LOCATION_TARGET,
                ),
            )
            // The result is cast to Boolean. True fetches the location at once, and false posts
            // navigation to NavigationAction.Balance instead.
            val isPermissionGranted = weatherCurrentLocationUseCase.loadWeatherForecast()
            if (isPermissionGranted as Boolean) {
                fetchCurrentLocation()
            } else {
                postEvents(NavigationEvent.Navigate(NavigationAction.Balance))
            }
        }
    }

    /**
     * Rows come in a fixed order: current setting, the current-location section and row, the
     * district section title, then one row per district. For example, three districts with no
     * selected location give seven rows: city-area setting, location section, location row, title,
     * D1, D2, D3. An empty district list still gives four rows.
     */
    private fun buildRowItems(
        districts: List<District>,
        selectedCityAreaSetting: String?,
        selectedLocation: WeatherCurrentLocation?,
    ): List<DistrictSelectionRowItem> {
        val districtList = districts.map { DistrictSelectionRowItem.DistrictRowItem(it) }
        val sectionList = listOf(DistrictSelectionRowItem.SectionRowItem(R.string.districtSectionTitle))
        // A non-null selected location takes precedence, and the city-area setting is then not
        // shown.
        val currentSetItems = if (selectedLocation != null) {
            listOf(DistrictSelectionRowItem.CurrentSettingCurrentLocationRowItem)
        } else {
            listOf(DistrictSelectionRowItem.CurrentSettingCityAreaRowItem(selectedCityAreaSetting))
        }
        val currentLocationItems = listOf(
            DistrictSelectionRowItem.CurrentLocationSectionItem,
            DistrictSelectionRowItem.CurrentLocationRowItem,
        )
        return currentSetItems + currentLocationItems + sectionList + districtList
    }

    /**
     * Both ways of closing the weather-set popup are logged under its location. isBack true
     * records android_return_button, and false records button_cancel.
     */
    fun logWeatherSetPopupClose(isBack: Boolean) {
        val target = when {
            isBack -> LOG_CONFIRM_DIALOG_TARGET_CANCEL_BACK
            else -> LOG_CONFIRM_DIALOG_TARGET_CANCEL
        }
        appLogUseCase.recordEvent(Click(Location.WeatherSetPopup.logLocation, target))
    }

    fun onBackClicked() {
        // While loading, the click is neither logged nor turned into a Back event.
        if (isLoading.value == true) return
        appLogUseCase.recordEvent(
            Click(
                location = screenLocation.logLocation,
                target = "return_button",
            ),
        )
        postEvents(NavigationEvent.Back)
    }

    /**
     * Only district rows and the current-location row react; section and current-setting rows are
     * ignored. The district's name is the logged target.
     */
    fun onRowClicked(row: DistrictSelectionRowItem) {
        if (isLoading.value == true) return
        if (row is DistrictSelectionRowItem.DistrictRowItem) {
            appLogUseCase.recordEvent(Click(screenLocation.logLocation, row.district.name))
            postEvents(NavigationEvent.Navigate(NavigationAction.PrefectureSelection(row.district)))
        } else if (row is DistrictSelectionRowItem.CurrentLocationRowItem) {
            requestCurrentLocation()
        }
    }

    /**
     * Saving is awaited before navigateToTopAndRefresh is set, and the mission starts only after
     * both. This method does not check isLoading itself.
     */
    fun confirmCurrentLocation(currentLocation: WeatherCurrentLocation) {
        viewModelScope.launch {
            isLoading.value = true
            appLogUseCase.recordEvent(
                ClickWeatherSetPopup(
                    Location.WeatherSetPopup.logLocation,
                    LOG_CONFIRM_DIALOG_TARGET_OK,
                    null,
                    null,
                    null,
                ),
            )
            weatherCurrentLocationUseCase.saveWeatherLocation(currentLocation)
            isLoading.value = false
            navigateToTopAndRefresh.value = true
            missionUseCase.startMission(MissionType.SET_WEATHER)
        }
    }

    /**
     * Holds the one running permission collection, so a repeat call replaces it instead of adding
     * a second collector.
     */
    private var permissionObserverJob: Job? = null

    fun observeLocationPermission() {
        appLogUseCase.recordEvent(View(screenLocation.logLocation))
        permissionObserverJob?.cancel()
        permissionObserverJob = viewModelScope.launch {
            // The result is cast to Boolean, and true starts the SET_WEATHER mission before
            // collection begins. collectLatest cancels an unfinished handling, such as a location
            // fetch, when a newer dialog value arrives.
            val currentWeatherExists = areaSettingUseCase.loadDistricts()
            if (currentWeatherExists as Boolean) missionUseCase.startMission(MissionType.SET_WEATHER)
            weatherCurrentLocationUseCase.observeWeather()
                .collectLatest { handlePermissionDialog(it as LocationPermissionDialog?) }
        }
    }

    /**
     * A null dialog is skipped. Granted logs arrow_button, fetches the location and then calls
     * loadCurrentWeather. Refused logs not_arrow_button, calls loadCurrentWeather and shows the
     * refusal toast. Every other state is ignored.
     */
    private suspend fun handlePermissionDialog(dialog: LocationPermissionDialog?) {
        if (dialog == null) return
        val location = Location.WeatherCurrentLocationPermissionDialog.logLocation
        when (dialog.dialogState) {
            LocationPermissionDialogState.Granted -> {
                appLogUseCase.recordEvent(
                    Click(
                        location = location,
                        target = PERMISSION_DIALOG_ARROW,
                    ),
                )
                fetchCurrentLocation()
                weatherCurrentLocationUseCase.loadCurrentWeather()
            }
            LocationPermissionDialogState.Refused -> {
                appLogUseCase.recordEvent(
                    Click(
                        location = location,
                        target = PERMISSION_DIALOG_REFUSED,
                    ),
                )
                weatherCurrentLocationUseCase.loadCurrentWeather()
                toastMessageType.value = ToastMessageType.LOCATION_PERMISSION_REFUSED
            }
            else -> {}
        }
    }

    fun loadRows() {
        viewModelScope.launch {
            isLoading.value = true
            // The three loads run one after another. first() takes only the region selection's
            // current value and stops collecting.
            val selectedCityAreaSetting = areaSettingUseCase.loadCities()
            val selectedLocation = areaSettingUseCase.observeRegionSelection().first()
            val result = areaSettingUseCase.loadPrefectures()
            // On Success the data is cast to List<District> and the rows are rebuilt. On Failure
            // only the error is set and the old rows stay. Any other result changes neither rows
            // nor error, while isLoading is reset in every case.
            if (result is DataResult.Success<*>) {
                val rowItems = buildRowItems(
                    districts = result.data as List<District>,
                    selectedCityAreaSetting = selectedCityAreaSetting as String?,
                    selectedLocation = selectedLocation as WeatherCurrentLocation?,
                )
                rows.value = rowItems
            } else if (result is DataResult.Failure) {
                error.value = AreaSettingError.Load
            }
            isLoading.value = false
        }
    }

    /**
     * Only logs the system back press and posts no navigation, unlike onBackClicked.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(
            Click(
                location = screenLocation.logLocation,
                target = "android_return_button",
            ),
        )
    }

    /**
     * Each value holds the string resource id of its toast text.
     */
    enum class ToastMessageType(@StringRes val resourceId: Int) {
        LOCATION_PERMISSION_REFUSED(R.string.locationPermissionRefused),
        LOCATION_EMPTY_OR_FAILED(R.string.locationEmptyOrFailed),
    }
}
