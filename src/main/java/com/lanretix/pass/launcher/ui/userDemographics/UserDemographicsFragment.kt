/*
 * Collects a user's gender and birth year on a Compose screen hosted in a fragment, passing each
 * input to the view model. The view model answers through LiveData with a request to open the year
 * picker, a request-error signal and a completion flag. The fragment turns these into a
 * number-picker dialog, messages and back navigation. The dialog reports each choice, cancel, back
 * key and dismissal to the view model, so selection state lives there rather than in the fragment.
 */
package com.lanretix.pass.launcher.ui.userDemographics

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.R
import app.databinding.NumberPickerBinding
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class UserDemographicsFragment : UserDemographicsHiltFragment<UserDemographicsViewModel>() {
    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: UserDemographicsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs each time the view is created, so returning from the back stack logs the screen
        // again.
        viewModel.trackScreenView()
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            CarrotTopAppBar(
                                stringId = R.string.registration_of_user_demographics,
                                onBackPressed = {
                                    viewModel.logClick("return_button")
                                    viewModel.sendEvent(NavigationEvent.Back)
                                }
                            )
                        }
                    ) { innerPadding ->
                        UserDemographics(
                            genderLiveData = viewModel.gender,
                            birthYearLiveData = viewModel.birthYear,
                            isEnabled = viewModel.isEnableComplete,
                            onSelectedGender = viewModel::onGenderSelected,
                            showYearPicker = viewModel::onBirthYearClicked,
                            onComplete = viewModel::submit
                        )
                        Modifier.padding(innerPadding)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first, so the screen picks up data changed
        // elsewhere.
        viewModel.loadDemographics()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and not stacked when it is recreated.
        viewModel.showYearPicker.observe(viewLifecycleOwner) { year ->
            showYearPicker(year)
        }
        viewModel.showRequestErrorToast.observe(viewLifecycleOwner) {
            viewModel.sendEvent(NavigationEvent.ShowMessageEvent(R.string.request_error_message))
        }
        // A false value is ignored, so only a true flag shows the message and leaves the screen.
        viewModel.onComplete.observe(viewLifecycleOwner) { isComplete ->
            if (isComplete) {
                // The message is sent before Back, so it is queued ahead of the navigation.
                viewModel.sendEvent(NavigationEvent.ShowMessageEvent(R.string.setting_completed))
                viewModel.sendEvent(NavigationEvent.Back)
            }
        }
    }

    private fun showYearPicker(currentYear: Int?) {
        val careerYear: Int = Calendar.getInstance().get(Calendar.YEAR)
        val inflater = LayoutInflater.from(requireContext())
        val dialogView =
            inflater.inflate(R.layout.view_year_picker_dialog, null)
        val pickerBinding = NumberPickerBinding.bind(dialogView, null)
        // Ages map inversely to years: the minimum age gives the latest selectable year and the
        // maximum age the earliest. For current year Y the range is Y-100..Y-10, which is 91
        // entries.
        val birthYearTo = careerYear - Companion.MIN_AGE
        val birthYearFrom = careerYear - Companion.MAX_AGE
        val yearList = (birthYearFrom..birthYearTo).toList()
        val picker = pickerBinding.picker
        // The picker works on indexes 0..size-1, and displayedValues supplies the formatted year
        // label shown for each index.
        picker.minValue = 0
        picker.maxValue = yearList.size - 1
        picker.displayedValues =
            yearList.map { getString(R.string.year_format, it) }.toTypedArray()
        // With no saved year, the picker starts at Y-50, which is index 50 in the 91-entry list.
        val initialYear = currentYear ?: (careerYear - Companion.DEFAULT_AGE)
        picker.value = yearList.indexOf(initialYear)
        val dialog = AlertDialog.Builder(requireContext(), R.style.TransparentDialogTheme)
            .setTitle(R.string.birth_year_title)
            .setView(dialogView)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.onBirthYearConfirmed(yearList[picker.value])
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                viewModel.onBirthYearCancelClicked()
            }
            .setOnDismissListener {
                // A dialog dismissed by any route reaches this listener, including OK, Cancel and
                // the back-key handler below, so it fires in addition to those callbacks.
                viewModel.onBirthYearBackgroundClicked()
            }
            .create()
        dialog.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                // Consumes the back key, reports it, and then dismisses by hand. The dismiss
                // listener therefore also runs.
                KeyEvent.KEYCODE_BACK -> {
                    viewModel.onBackButtonClicked()
                    dialog.dismiss()
                    true
                }

                else -> {
                    // Other keys return false so the dialog handles them normally.
                    false
                }
            }
        }
        dialog.show()
    }

    companion object {
        private const val MAX_AGE = 100
        private const val MIN_AGE = 10
        private const val DEFAULT_AGE = 50

        /**
         * Sets an empty arguments bundle, so the fragment receives no parameters.
         */
        fun newInstance() = UserDemographicsFragment().apply {
            arguments = Bundle()
        }
    }
}
