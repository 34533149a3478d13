/*
 * Shows a Compose list of cities for one prefecture, and turns a chosen row into a confirmation
 * dialog and then a navigation result. A District and a Prefecture are read lazily from the
 * arguments and passed to the view model in onCreateView, before the Compose content binds to the
 * view model's rows, loading and error LiveData. From onViewCreated the fragment observes three
 * view-model streams: errors become a message event, a non-null area name opens the dialog, and
 * the confirmation signal publishes a "refresh" fragment result and navigates. The dialog's
 * buttons, cancellation and back key each call back into the view model. Build instances through
 * newInstance so both argument keys are set.
 */
package com.lanretix.pass.launcher.ui.areasetting

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.data.District
import com.lanretix.pass.launcher.entity.Prefecture
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.entity.CitySelectionContract
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CitySelectionFragment : Hilt_CitySelectionFragment<CitySelectionViewModel>() {

    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: CitySelectionViewModel by viewModels()

    /**
     * Null when there are no arguments or nothing is stored under the key. API 33 and later use
     * the typed getParcelable overload, and older releases use the deprecated untyped one.
     */
    private val district: District? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_DISTRICT_KEY, District::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_DISTRICT_KEY)
        }
    }

    /**
     * Read the same way as district. Its name also titles the top bar, which shows an empty title
     * when it is null.
     */
    private val prefecture: Prefecture? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_PREFECTURE_KEY, Prefecture::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_PREFECTURE_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both calls run on every view creation, so coming back from the back stack logs the
        // screen again and passes the selection again.
        viewModel.logScreenView()
        viewModel.setSelection(district, prefecture)

        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            val prefName = prefecture?.name ?: ""
                            CarrotTopAppBar(
                                title = prefName,
                                onBackPressed = { viewModel.onReturnClick() }
                            )
                        }
                    ) { innerPadding ->
                        CitySelection(
                            rowsLiveData = viewModel.rows,
                            isLoadingLiveData = viewModel.isLoading,
                            errorLiveData = viewModel.error,
                            onClickRow = { viewModel.onCitySelected(it as CitySelectionContract.CitySelectionRowItem.CityRowItem) },
                            onClickRetry = viewModel::reloadCities,
                        )
                        Modifier.padding(innerPadding)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and do not
        // pile up when the view is recreated.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.error.observe(viewLifecycleOwner) {
            // Null errors are skipped, so clearing the error raises no message.
            if (it != null) {
                viewModel.postEvents(NavigationEvent.ShowMessageEvent(R.string.area_setting_error_message))
            }
        }

        viewModel.showConfirmDialog.observe(viewLifecycleOwner) {
            // A null value leaves the callback without opening a dialog.
            showConfirmDialog(it ?: return@observe)
        }

        viewModel.dialogConfirmedSignal.observe(viewLifecycleOwner) {
            // The result is set before navigating, so it is already in place for whatever listens
            // on the "refresh" key.
            setFragmentResult("refresh", bundleOf("data" to true))
            navigator.navigateTo(NavigationAction.Route, null)
        }
    }

    private fun buildConfirmMessage(displayAreaName: String): SpannableString {
        val rawText = String.format(
            getString(R.string.area_setting_confirm_message_format),
            displayAreaName
        )
        // The span covers characters 0 up to the name's length, so the area name is bolded only if
        // the format string starts with it. For example, "Shibuya" bolds indices 0 to 6.
        return SpannableString(rawText).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                displayAreaName.length,
                0
            )
        }
    }

    private fun showConfirmDialog(displayAreaName: String) {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(buildConfirmMessage(displayAreaName = displayAreaName))
            .setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    viewModel.logWeatherPopupClose(back = true)
                    dialog.dismiss()
                    true
                } else {
                    false
                }
            }
            .setPositiveButton(R.string.area_setting_dialog_positive) { _, _ ->
                viewModel.onSetWeatherClicked()
            }
            .setNegativeButton(R.string.area_setting_dialog_negative) { _, _ ->
                viewModel.logWeatherPopupClose(back = false)
            }
            .setOnCancelListener {
                // Any other cancellation is logged the same way as the negative button.
                viewModel.logWeatherPopupClose(back = false)
            }
            .show()
    }

    companion object {
        private const val ARG_DISTRICT_KEY = "district"
        private const val ARG_PREFECTURE_KEY = "prefecture"

        fun newInstance(district: District?, prefecture: Prefecture?): CitySelectionFragment {
            return CitySelectionFragment().apply {
                arguments = Bundle().apply {
                    // Null values are stored too, and the lazy readers then yield null.
                    putParcelable(ARG_DISTRICT_KEY, district)
                    putParcelable(ARG_PREFECTURE_KEY, prefecture)
                }
            }
        }
    }
}
