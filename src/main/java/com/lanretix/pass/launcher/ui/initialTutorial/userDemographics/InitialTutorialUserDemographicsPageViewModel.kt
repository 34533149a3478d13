/*
 * Runs a tutorial page where the user picks a gender and birth year, logging each tap as a click
 * at this page's log location. The picks live in gender and birthYear, and submit logs them, saves
 * them through the gender use case and then sets showNextPage or showRequestErrorToast for the
 * view to observe. Skipping moves on without saving anything.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.ClickUserDemographic
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.UserGenderUseCase
import kotlinx.coroutines.launch

/**
 * The same use case also goes to the base class.
 */
class InitialTutorialUserDemographicsPageViewModel(
    private val initialTutorialUseCase: UserGenderUseCase,
    private val appLogUseCase: LogRecorderUseCase
) : InitialTutorialViewModel(
    initialTutorialUseCase
) {

    override val location = Location.InitialTutorialUserDemographics

    private fun logClick(logElement: String) {
        appLogUseCase.recordEvent(Click(location.logLocation, logElement))
    }

    fun onReturnButtonClick() {
        logClick("android_return_button")
    }

    fun onBirthYearBackgroundClick() {
        logClick("birth_year_background_button")
    }

    fun onBirthYearCancelClick() {
        logClick("birth_year_cancel_button")
    }

    /**
     * Both stay null until the user picks, and submit sends whatever is set, nulls included.
     */
    val gender = MutableLiveData<Gender?>(null)
    val birthYear = MutableLiveData<Int?>(null)

    /**
     * Each birth-year tap puts the current year here, or null, so the picker can open on it.
     */
    val showYearPicker = MutableLiveData<Int?>()
    val showRequestErrorToast = MutableLiveData<Boolean>()
    val showNextPage = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData(false)

    // Sends the selected demographics; moves on when saved, otherwise shows an error toast.
    fun submit() {
        viewModelScope.launch {
            // isLoading is true only while the save call is in progress, and is reset before
            // either outcome is signalled.
            isLoading.value = true
            appLogUseCase.recordEvent(
                ClickUserDemographic(
                    location.logLocation,
                    "completion_button",
                    ClickUserDemographic.toLogValue(gender.value),
                    birthYear.value
                )
            )
            val result =
                initialTutorialUseCase.saveGenderAndAge(gender.value, birthYear.value)
            isLoading.value = false
            // Only a result equal to true moves on; any other result shows the toast and logs a
            // view of the error location.
            if (result == true) showNextPage.value = true
            else {
                showRequestErrorToast.value = true
                appLogUseCase.recordEvent(
                    View(Location.InitialTutorialUserDemographicsError.logLocation)
                )
            }
        }
    }

    fun selectGender(selectedGender: Gender) {
        // Since this when is an expression, a new Gender value needs its own log element here.
        val logElement = when (selectedGender) {
            Gender.MALE -> "male_button"
            Gender.FEMALE -> "female_button"
            Gender.OTHER -> "others_button"
        }
        logClick(logElement)
        gender.value = selectedGender
    }

    fun confirmBirthYear(year: Int) {
        logClick("birth_year_confirm_button")
        // The year is stored as given, with no range check.
        birthYear.value = year
    }

    fun onSkipClick() {
        logClick("skip_button")
        showNextPage.value = true
    }

    fun logScreenView() {
        appLogUseCase.recordEvent(View(location.logLocation))
    }

    fun onBirthYearClick() {
        logClick("birth_year_button")
        showYearPicker.value = birthYear.value
    }

    /**
     * Does nothing when the page is selected.
     */
    fun onPageSelected() {}
}
