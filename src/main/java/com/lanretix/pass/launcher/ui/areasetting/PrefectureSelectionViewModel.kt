/*
 * Shows the prefectures of a chosen district. onDistrictSelected stores the district and fetches
 * the list through saveDistrict, turning each prefecture into one row for rows while isLoading and
 * error follow the request. Tapping a prefecture logs it and navigates to city selection, passing
 * the stored district and the chosen prefecture. reloadPrefectures repeats the fetch with the
 * stored district.
 */
package com.lanretix.pass.launcher.ui.areasetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.data.District
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.Prefecture
import com.lanretix.pass.launcher.entity.PrefectureSelectionContract.PrefectureSelectionRowItem
import com.lanretix.pass.launcher.entity.PrefectureSelectionContract.PrefectureSelectionRowItem.PrefectureRowItem
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.RegionSelectionUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.launch

class PrefectureSelectionViewModel(
    private val areaSettingUseCase: RegionSelectionUseCase,
    private val appLogUseCase: LogRecorderUseCase
) : BaseViewModel() {
    /**
     * Left empty, because loading starts from onDistrictSelected.
     */
    override fun loadData() {
    }

    override val location: Location = Location.PrefectureSelection

    /**
     * Null until onDistrictSelected runs; it is used both for loading and for the district passed
     * on to city selection.
     */
    private var selectedDistrict: District? = null

    val rows = MutableLiveData<List<PrefectureSelectionRowItem>>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * True after a failed fetch and reset to false when each load starts.
     */
    val error = MutableLiveData<Boolean>()

    /**
     * 都道府県リストの取得
     * @param district 選択された地方
     */
    private fun loadPrefectures(district: District?) {
        viewModelScope.launch {
            error.value = false
            isLoading.value = true
            when (val result = areaSettingUseCase.saveDistrict(district)) {
                is DataResult.Success<*> -> {
                    // On failure rows is not touched, so the previous list stays shown.
                    rows.value = (result.data as List<Prefecture>).mapRowItems()
                }

                is DataResult.Failure -> {
                    // エラー表示
                    error.value = true
                }
            }
            // Runs after either branch, so the spinner always stops.
            isLoading.value = false
        }
    }

    /**
     * Keeps the input order with one row per prefecture; an empty list gives no rows.
     */
    private fun List<Prefecture>.mapRowItems(): List<PrefectureRowItem> =
        map {
            PrefectureRowItem(it)
        }


    /**
     * 戻る押下時イベント
     */
    fun onReturnClick() {
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = "return_button"))
        postEvents(NavigationEvent.Back)
    }

    /**
     * 都道府県選択時イベント
     * @param row 選択された都道府県の行
     */
    fun onPrefectureSelected(row: PrefectureRowItem) {
        appLogUseCase.recordEvent(Click(location = location.logLocation, target = row.prefecture.name))
        postEvents(
            NavigationEvent.Navigate(
                NavigationAction.CitySelection(
                    district = selectedDistrict,
                    prefecture = row.prefecture
                )
            )
        )
    }

    fun logScreenView() {
        appLogUseCase.recordEvent(View(location = location.logLocation))
    }

    /**
     * 選択された地方の設定と都道府県リストの取得
     * @param selectedDistrict 地方
     */
    fun onDistrictSelected(selectedDistrict: District?) {
        this.selectedDistrict = selectedDistrict
        loadPrefectures(district = selectedDistrict)
    }

    /**
     * 都道府県の再読み込み
     */
    fun reloadPrefectures() {
        // Unlike the city screen, this runs even when the district is null and passes null on to
        // saveDistrict.
        loadPrefectures(district = selectedDistrict)
    }

    /**
     * Only logs the click and posts no navigation event here.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(Click(location.logLocation, "android_return_button"))
    }
}
