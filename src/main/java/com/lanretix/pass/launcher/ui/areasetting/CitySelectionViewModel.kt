/*
 * Runs the city-picking step of area setting. setSelection stores the district and prefecture
 * chosen earlier and fetches that prefecture's cities through savePrefecture, turning the returned
 * map into header and city rows for rows. Tapping a city stores it and asks for confirmation
 * through showConfirmDialog; onSetWeatherClicked then saves the city, starts the weather mission
 * and fires dialogConfirmedSignal. isLoading and error follow each request, and most user actions
 * also record a log event. reloadCities reuses the stored prefecture, so it does nothing until
 * setSelection has supplied one.
 */
package com.lanretix.pass.launcher.ui.areasetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.entity.AreaSettingContract.AreaSettingError
import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.entity.CitySelectionContract.CitySelectionRowItem
import com.lanretix.pass.launcher.data.District
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.MissionType
import com.lanretix.pass.launcher.entity.Prefecture
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.ClickWeatherSetPopup
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.MissionUseCase
import com.lanretix.pass.launcher.usecase.RegionSelectionUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import kotlinx.coroutines.launch

class CitySelectionViewModel(
    private val areaSettingUseCase: RegionSelectionUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val missionUseCase: MissionUseCase
) : BaseViewModel() {
    /**
     * Left empty, because loading starts from setSelection once a prefecture is known.
     */
    override fun loadData() {
    }


    /**
     * These stay null until setSelection or onCitySelected sets them, and are read for the dialog
     * text and the popup log event.
     */
    private var selectedDistrict: District? = null
    private var selectedPrefecture: Prefecture? = null
    private var selectedCity: City? = null

    override val location: Location = Location.CitySelection

    /**
     * A flat list in which each section header is followed by its cities.
     */
    val rows = MutableLiveData<List<CitySelectionRowItem>>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Null means no error, Load marks a failed or impossible fetch, and Save marks a failed city
     * save.
     */
    val error = MutableLiveData<AreaSettingError?>()

    /**
     * Holds the text for the confirmation dialog, which is the prefecture name followed directly
     * by the city name; a null prefecture shows as the text "null".
     */
    val showConfirmDialog = MutableLiveData<String?>()
    val dialogConfirmedSignal = MutableLiveData<Any?>()

    /**
     * 市リストの取得
     * @param prefecture 選択された都道府県
     */
    private fun loadCities(prefecture: Prefecture) {
        viewModelScope.launch {
            isLoading.value = true
            error.value = null // エラー表示を消去する

            when (val result = areaSettingUseCase.savePrefecture(prefecture)) {
                is DataResult.Success<*> -> {
                    // For example, a map of "A" to [c1, c2] and "B" to [c3] becomes header A, c1,
                    // c2, header B, c3.
                    rows.value = (result.data as Map<String, List<City>>).toRowItems()
                    error.value = null // エラー表示を消去する
                    isLoading.value = false
                }

                is DataResult.Failure -> {
                    // エラー表示
                    error.value = AreaSettingError.Load
                    // A failed fetch keeps the old rows.
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Rows follow the map's iteration order, and a key with an empty list still gets its header
     * row.
     */
    private fun Map<String, List<City>>.toRowItems(): List<CitySelectionRowItem> =
        buildList {
            this@toRowItems.forEach { (key, citiesList) ->
                add(CitySelectionRowItem.SectionRowItem(key))
                citiesList.forEach { city -> add(CitySelectionRowItem.CityRowItem(city)) }
            }
        }


    /**
     * True logs the system back button and false logs the cancel button, both against the popup's
     * location.
     */
    fun logWeatherPopupClose(back: Boolean) {
        if (back) {
            appLogUseCase.recordEvent(Click(Location.WeatherSetPopup.logLocation, "android_return_button"))
        } else {
            appLogUseCase.recordEvent(Click(Location.WeatherSetPopup.logLocation, "button_cancel"))
        }
    }

    /**
     * 戻る押下時イベント
     */
    fun onReturnClick() {
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = "return_button"))
        postEvents(NavigationEvent.Back)
    }

    /**
     * 市の再読み込み
     */
    fun reloadCities() {
        // Without a stored prefecture this returns quietly and leaves the current error as it is.
        val prefecture = selectedPrefecture ?: return
        loadCities(prefecture)
    }

    /**
     * 市選択時イベント
     * @param row タップされた市の情報
     */
    fun onCitySelected(row: CitySelectionRowItem.CityRowItem) {
        selectedCity = row.city
        // The city's name is logged as the click target.
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = row.city.name))

        val message = "${selectedPrefecture?.name}${selectedCity?.name}"
        showConfirmDialog.value = message
        appLogUseCase.recordEvent(View(location = Location.WeatherSetPopup.logLocation))
    }

    /**
     * ポップアップでの地域を設定押下時
     */
    fun onSetWeatherClicked() {
        // The popup log is written before the save, so it records the selections even when the
        // save fails.
        viewModelScope.launch {
            appLogUseCase.recordEvent(
                ClickWeatherSetPopup(
                    location = Location.WeatherSetPopup.logLocation,
                    target = "button_set",
                    settingRegion = selectedDistrict?.name,
                    settingPrefecture = selectedPrefecture?.name,
                    settingCity = selectedCity?.name
                )
            )
            // 市の設定処理
            selectedCity?.also { city ->
                isLoading.value = true
                // A success does not clear an earlier error.
                if (areaSettingUseCase.saveCity(city) is DataResult.Failure) {
                    error.value = AreaSettingError.Save
                }
                isLoading.value = false
            }
            // The mission start comes before the signal, whose observer closes this screen and so
            // cancels this scope. Both run even when the save failed or no city was selected; the
            // signal is a new object each time, so observers see a change on every confirmation.
            missionUseCase.startMission(MissionType.SET_WEATHER)
            dialogConfirmedSignal.value = Any()
        }
    }

    fun logScreenView() {
        appLogUseCase.recordEvent(View(location = location.logLocation))
    }

    /**
     * 選択された地方・都道府県の設定と市リストの取得
     * @param selectedDistrict 地方
     * @param selectedPrefecture 都道府県
     */
    fun setSelection(selectedDistrict: District?, selectedPrefecture: Prefecture?) {
        this.selectedDistrict = selectedDistrict
        this.selectedPrefecture = selectedPrefecture
        // A null prefecture sets the Load error without a request and leaves rows as they were.
        if (selectedPrefecture != null) {
            loadCities(selectedPrefecture)
        } else {
            error.value = AreaSettingError.Load
        }
    }

    /**
     * Only logs the click and posts no navigation event here.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(Click(location.logLocation, "android_return_button"))
    }
}
