/*
 * Keeps a user's gender and birth year choices for a demographics screen, checks them against the
 * last loaded saved values, and saves them on submit. loadDemographics fills the gender and
 * birthYear LiveData and the saved snapshot from the use case. The selection handlers then update
 * those fields and recompute isEnableComplete against that snapshot. submit logs the current
 * values, saves them, and then signals either onComplete or an error toast. Most user actions also
 * record a click event through the log use case.
 */
package com.lanretix.pass.launcher.ui.userDemographics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.entity.UserDemographics
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.ClickUserDemographic
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.GenderAgeUseCase
import kotlinx.coroutines.launch

class UserDemographicsViewModel(
    private val useCase: GenderAgeUseCase,
    private val appLogUseCase: LogRecorderUseCase
) : BaseViewModel() {

    override val location: Location = Location.UserDemographics

    val gender = MutableLiveData<Gender?>(null)
    val birthYear = MutableLiveData<Int?>(null)

    val showYearPicker = MutableLiveData<Int?>()
    val showRequestErrorToast = MutableLiveData<Boolean>()
    val onComplete = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData(false)
    val isEnableComplete = MutableLiveData(false)

    /**現在保持している情報から保存済みと比べて変更があるかチェックする。
     * 確定ボタンを押下制限とプロフィール変更されたかの確認に使う
     */
    private fun isDemographicsChanged(gender: Gender?, birthYear: Int?): Boolean {
        // A change in either field counts. Before any load the snapshot is null, so both values
        // are compared with null; for example, picking FEMALE with no year chosen gives true.
        val isChanged =
            gender != lastSavedUserDemographics?.gender || birthYear != lastSavedUserDemographics?.birthYear
        return isChanged
    }

    /**保存済み情報の取り扱い */
    private var lastSavedUserDemographics: UserDemographics? = null

    private fun fetchSavedDemographics() {
        viewModelScope.launch {
            isLoading.value = true
            val result = useCase.loadGenderAndAge()
            // On any non-success result, the snapshot and the fields keep their previous values
            // and only isLoading is reset.
            if (result is DataResult.Success<*>) {
                val savedUserDemographics = result.data as UserDemographics
                lastSavedUserDemographics = savedUserDemographics
                // The loaded values now equal the snapshot, so completion stays disabled until the
                // user picks something different.
                isEnableComplete.value = false
                gender.value = savedUserDemographics.gender
                birthYear.value = savedUserDemographics.birthYear
            }
            isLoading.value = false
        }
    }

    fun submit() {
        viewModelScope.launch {
            isLoading.value = true
            // The click is logged with the values about to be submitted, before the save call
            // runs.
            appLogUseCase.recordEvent(
                ClickUserDemographic(
                    location.logLocation,
                    "completion_button",
                    ClickUserDemographic.toLogValue(gender.value),
                    birthYear.value
                )
            )
            val saveResult = useCase.saveGenderAndAgeSetting(gender.value, birthYear.value)
            // Loading is cleared before either outcome is published to observers.
            isLoading.value = false

            if (saveResult as Boolean) {
                onComplete.value = true
            } else {
                showRequestErrorToast.value = true
                // A failed save also records a view event for the error location, not the screen's
                // own location.
                appLogUseCase.recordEvent(View(Location.UserDemographicsError.logLocation))
            }
        }
    }

    fun trackScreenView() = appLogUseCase.recordEvent(View(location.logLocation))
    fun onBackButtonClicked() = logClick("android_return_button")
    fun onBirthYearBackgroundClicked() = logClick("birth_year_background_button")
    fun onBirthYearCancelClicked() = logClick("birth_year_cancel_button")
    fun onGenderSelected(selectedGender: Gender) {
        logClick(
            when (selectedGender) {
                Gender.FEMALE -> "female_button"
                Gender.MALE -> "male_button"
                Gender.OTHER -> "others_button"
            }
        )
        gender.value = selectedGender
        // The choice is compared with the saved snapshot, not with the previous selection, so
        // picking the saved gender again disables completion.
        isEnableComplete.value = isDemographicsChanged(selectedGender, birthYear.value)
    }

    fun onBirthYearConfirmed(year: Int) {
        logClick("birth_year_confirm_button")
        birthYear.value = year
        isEnableComplete.value = isDemographicsChanged(gender.value, year)
    }

    fun loadDemographics() = fetchSavedDemographics()

    fun logClick(target: String) =
        appLogUseCase.recordEvent(Click(location.logLocation, target))

    fun onBirthYearClicked() {
        logClick("birth_year_button")
        // The picker opens on the currently chosen year, or on null when no year has been chosen
        // yet.
        showYearPicker.value = birthYear.value
    }

    /**
     * Logs the same target string as onBackButtonClicked.
     */
    override fun onBackPressed() =
        appLogUseCase.recordEvent(Click(location.logLocation, "android_return_button"))
}
