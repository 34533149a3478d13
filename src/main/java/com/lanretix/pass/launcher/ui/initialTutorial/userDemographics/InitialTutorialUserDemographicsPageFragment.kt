/*
 * Hosts the initial-tutorial page where the user picks a gender and birth year, rendered in
 * Compose with its state and callbacks bound directly to the view model. The view model drives the
 * rest through LiveData: onViewCreated turns its requests into a year-picker dialog, an error
 * message event, or the step after this one. The birth-year dialog is a NumberPicker whose
 * selected index maps back into a list of years built from the current year and the age limits.
 */
package com.lanretix.pass.launcher.ui.initialTutorial.userDemographics

import android.os.Build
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
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.initialTutorial.InitialTutorialUserDemographicsPage
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NumberPickerBinding
import java.util.Calendar
import javax.inject.Inject
import com.lanretix.pass.launcher.R

@AndroidEntryPoint
class InitialTutorialUserDemographicsPageFragment :
    HiltUserDemographicsFragment<InitialTutorialUserDemographicsPageViewModel>() {

    override val viewModel: InitialTutorialUserDemographicsPageViewModel by viewModels()

    @Inject
    lateinit override var navigator: Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A ComposeView is returned as the fragment's root so the Compose page can live inside a
        // classic fragment view hierarchy.
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold {
                        // targetIndex and dotCount are both supplied by the view model: the page
                        // index of the Campaign screen and the total page count.
                        InitialTutorialUserDemographicsPage(
                            genderLiveData = viewModel.gender,
                            birthYearLiveData = viewModel.birthYear,
                            isLoadingLiveData = viewModel.isLoading,
                            onSelectedGender = viewModel::selectGender,
                            showYearPicker = viewModel::onBirthYearClick,
                            onNext = viewModel::submit,
                            onSkip = viewModel::onSkipClick,
                            targetIndex = viewModel.getPageIndexForScreen(NavigationAction.Campaign),
                            dotCount = viewModel.pageCount,
                        )
                        // The scaffold padding is computed but not applied to the page
                        Modifier.padding(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first display, so coming back to this page logs
        // again.
        viewModel.logScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner so they are dropped when the view is destroyed and
        // re-registered when it is recreated.
        viewModel.showYearPicker.observe(viewLifecycleOwner) { birthYear ->
            showYearPicker(birthYear)
        }

        viewModel.showRequestErrorToast.observe(viewLifecycleOwner) {
            viewModel.postEvents(NavigationEvent.ShowMessageEvent(R.string.req_error))
        }

        viewModel.showNextPage.observe(viewLifecycleOwner) {
            // On API 33 and above the tutorial continues to the Coupon step; on older versions it
            // ends here.
            if (Build.VERSION.SDK_INT >= 33) {
                viewModel.postEvents(NavigationEvent.Navigate(NavigationAction.Coupon))
            } else {
                completeTutorial()
            }
        }
    }

    private fun showYearPicker(initialYear: Int?) {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val binding = NumberPickerBinding.bind(
            LayoutInflater.from(requireContext()).inflate(R.layout.view_year_picker_dialog, null), null,
        )
        // Age is current year minus birth year; with current year Y the list runs from Y-100 to
        // Y-10, 91 entries, oldest first.
        val years = (currentYear - MAX_AGE..currentYear - MIN_AGE).toList()

        binding.picker.apply {
            minValue = 0
            maxValue = years.size - 1
            displayedValues = years.map { getString(R.string.user_demographics_birth_year_year, it) }.toTypedArray()
            // Without a stored year the default is Y-50, which sits at index 50 of the list.
            value = years.indexOf(initialYear ?: (currentYear - DEFAULT_AGE))
        }

        // The dismiss listener runs after any dismissal, so onBirthYearBackgroundClick also
        // follows a confirm or a cancel.
        val alertDialog = AlertDialog.Builder(requireContext(), R.style.Theme_App_Compat_Dialog_Alert)
            .setTitle(R.string.user_demographics_birth_year_title)
            .setView(binding.root)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                viewModel.confirmBirthYear(years[binding.picker.value])
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                viewModel.onBirthYearCancelClick()
            }
            .setOnDismissListener {
                viewModel.onBirthYearBackgroundClick()
            }
            .create()

        // Back is consumed by returning true; dismissing here also triggers the dismiss listener
        // after onReturnButtonClick.
        alertDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                viewModel.onReturnButtonClick()
                alertDialog.dismiss()
                true
            } else {
                false
            }
        }
        alertDialog.show()
    }

    companion object {

        /**
         * These limits set the picker's year range and its default selection; the range is
         * inclusive at both ends.
         */
        private const val MIN_AGE = 10

        private const val MAX_AGE = 100

        private const val DEFAULT_AGE = 50

        /**
         * Takes no arguments, so the fragment needs no arguments bundle.
         */
        fun create(): InitialTutorialUserDemographicsPageFragment {
            return InitialTutorialUserDemographicsPageFragment()
        }
    }
}
