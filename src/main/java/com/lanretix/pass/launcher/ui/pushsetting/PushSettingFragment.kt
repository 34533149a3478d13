/*
 * Shows the push notification settings screen as a Compose view inside a fragment, with its state
 * and actions coming from PushSettingViewModel. The screen content reads rows, loading, changed
 * and error state from the view model and gets its toggle, save and load methods as callbacks. The
 * top bar's return action and the system back press both go through confirmBeforeLeave, which
 * shows a discard dialog only while isSettingChanged is true. Choosing discard clears that flag
 * before leaving, and choosing to stay enables backPressHandler again.
 */
package com.lanretix.pass.launcher.ui.pushsetting

import android.os.Bundle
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
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.R

class PushSettingFragment : Hilt_PushSettingFragment<PushSettingViewModel>() {

    companion object {
        /**
         * Sets an empty arguments Bundle, so arguments is non-null from the start.
         */
        fun create() = PushSettingFragment().apply {
            arguments = Bundle()
        }
    }

    override lateinit var navigator: Navigator

    override val viewModel by viewModels<PushSettingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Logs the screen view each time the view is created, not just once per fragment instance.
        viewModel.logScreenView()

        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            CarrotTopAppBar(stringId = R.string.pushSettingTitle) {
                                // The click is logged and the Back event sent only after the user
                                // leaves with no pending changes or confirms discarding them.
                                confirmBeforeLeave {
                                    viewModel.logClick("return_button")
                                    viewModel.sendEvent(NavigationEvent.Back)
                                }
                            }
                        }
                    ) { paddingValues ->
                        PushSetting(
                            viewModel.pushSettingRows,
                            viewModel.isLoading,
                            viewModel.isSettingChanged,
                            viewModel.shouldShowErrorView,
                            viewModel::toggleRow,
                            viewModel::saveSettings,
                            viewModel::loadSettings
                        )
                        Modifier.padding(paddingValues)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen calls start again.
        viewModel.start()
    }

    override fun onBackPressed() {
        confirmBeforeLeave {
            super.onBackPressed()
        }
    }

    // Asks for confirmation before leaving while setting changes are pending.
    private fun confirmBeforeLeave(onFinish: () -> Unit) {
        // A null flag counts as unchanged, and with no context no dialog can be built, so both
        // cases leave at once.
        if (context == null || viewModel.isSettingChanged.value != true) {
            onFinish()
            return
        }
        showDiscardDialog(onFinish)
    }

    private fun showDiscardDialog(onFinish: () -> Unit) {
        AlertDialog.Builder(requireContext(), R.style.alertDialogTheme)
            .setMessage(R.string.pushSettingDiscardMessage)
            .setPositiveButton(R.string.pushSettingDiscardPositive) { _, _ ->
                onDiscardConfirmed(onFinish)
            }
            .setNegativeButton(R.string.pushSettingDiscardNegative) { _, _ ->
                onDiscardCancelled()
            }
            .show()
        viewModel.logDialogView()
    }

    private fun onDiscardConfirmed(onFinish: () -> Unit) {
        // Clearing the flag first means any later confirmBeforeLeave call goes ahead without
        // asking again.
        viewModel.isSettingChanged.value = false
        onFinish()
    }

    private fun onDiscardCancelled() {
        backPressHandler?.isEnabled = true
    }
}
