/*
 * Shows the weather area district list in Compose and turns view model events into toasts,
 * navigation and a confirmation dialog. Creating the view starts location-permission observation
 * and row loading, then draws the rows, the loading state and a top bar whose back action goes to
 * the view model. Once the view exists, LiveData observers react to errors, toast types, a refresh
 * signal and a pending location. The dialog's answers go back to the view model, which either
 * confirms the location or logs how the popup closed.
 */
package com.lanretix.pass.launcher.ui.areasetting

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.WeatherCurrentLocation
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DistrictSelectionFragment : Hilt_DistrictSelectionFragment<DistrictSelectionViewModel>() {
    override val viewModel: DistrictSelectionViewModel by viewModels()

    @Inject
    override lateinit var navigator: Navigator

    companion object {
        fun create(): DistrictSelectionFragment = DistrictSelectionFragment()
    }

    private fun observeViewModel() {
        with (viewModel) {
            // Any error value shows the same fixed message; the emitted value is ignored.
            error.observe(viewLifecycleOwner) { requireContext().showToastResId(R.string.area_setting_error_message) }
            toastMessageType.observe(viewLifecycleOwner) { type ->
                type ?: return@observe
                Toast.makeText(activity, getString(type.resourceId), Toast.LENGTH_LONG).show()
                // Resetting to null makes the observer run once more and return early, and a
                // recreated view that re-observes gets null instead of repeating the toast.
                toastMessageType.value = null
            }
            navigateToTopAndRefresh.observe(viewLifecycleOwner) {
                // Sets a "refresh" result on the parent fragment manager with "data" set to true,
                // then navigates with Route and a null argument.
                parentFragmentManager.setFragmentResult("refresh", Bundle().apply {
                    putBoolean("data", true)
                })
                navigator.navigateTo(NavigationAction.Route, null)
            }
            showConfirmDialog.observe(viewLifecycleOwner) {
                showConfirmDialog(it ?: return@observe)
                // Cleared like the toast, so a recreated view does not show the dialog again.
                showConfirmDialog.value = null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both calls run each time the view is created, so rows reload when the fragment's view is
        // rebuilt.
        viewModel.observeLocationPermission()
        viewModel.loadRows()
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = { CarrotTopAppBar(R.string.weather_set) {
                            viewModel.onBackClicked()
                        } },
                    ) { padding ->
                        DistrictSelection(viewModel.rows, viewModel::onRowClicked, viewModel.isLoading)
                        Modifier.padding(padding)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and added
        // again when it is recreated.
        observeViewModel()
    }

    private fun showConfirmDialog(weatherCurrentLocation: WeatherCurrentLocation) {
        val messageFormat = getString(R.string.area_setting_confirm_message_format)
        val address = getString(R.string.current_location)
        // The message uses the fixed current-location label; weatherCurrentLocation is passed on
        // only when Yes is pressed.
        val message = String.format(messageFormat, address)
        AlertDialog.Builder(requireContext(), R.style.AppAlertDialogTheme)
            .setMessage(message)
            .setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    viewModel.logWeatherSetPopupClose(true)
                    dialog.dismiss()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            .setPositiveButton(R.string.yes) { _, _ -> viewModel.confirmCurrentLocation(weatherCurrentLocation) }
            .setNegativeButton(R.string.no) { _, _ -> viewModel.logWeatherSetPopupClose(false) }
            .setOnCancelListener { viewModel.logWeatherSetPopupClose(false) }
            .show()
    }

}
