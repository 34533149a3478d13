/*
 * Builds the au customer-information screen as a Compose view and passes its back arrow and its
 * row view and click callbacks to the view model. The newInstance factory stores the log source
 * location in the arguments, and onViewCreated reads it back to open the screen in the view model.
 * onDestroyView clears the view model's impression record, so rows are logged again when the view
 * is rebuilt.
 */
package com.lanretix.pass.launcher.ui.menu.au.userInformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.R

/**
 * PassLauncher
 *
 *
 *
 * AuUserInformationFragment は au のお客さまソリューション関連画面のFragmentです。
 */
class AuUserInformationFragment :
    AuUserInformationFragmentBase<AuUserInformationViewModel>() {
    /**
     * viewModels() scopes the view model to this fragment, so it outlives each view; this is why
     * onDestroyView must reset its impression state.
     */
    override val viewModel: AuUserInformationViewModel by viewModels()
    override lateinit var navigator: Navigator

    companion object {
        /**
         * Key that newInstance writes and onViewCreated reads; both must use the same constant.
         */
        private const val LOG_SOURCE_LOCATION = "log_source_location"
        /**
         * A null location is stored as is; getString then returns null and onScreenOpened receives
         * null.
         */
        fun newInstance(logSourceLocation: String?): AuUserInformationFragment {
            return AuUserInformationFragment().also {
                val bundle = Bundle()
                bundle.putString(LOG_SOURCE_LOCATION, logSourceLocation)
                it.arguments = bundle
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    // The top bar's back arrow calls onClickBackButton, which logs the tap and
                    // sends a Back navigation event.
                    Scaffold(topBar = {
                        CarrotTopAppBar(
                            stringId = R.string.auUserInformationTitle,
                            onBackPressed = viewModel::onClickBackButton
                        )
                    }) { innerPadding ->
                        AuUserInformationList(
                            rowsLiveData = viewModel.getRows(),
                            onViewInformationRow = viewModel::onViewAuServiceItem,
                            onClickInformationRow = viewModel::onClickAuServiceItem,
                        )
                        Modifier.padding(innerPadding)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, impression keys from the previous view would survive in the view model,
        // and rows shown again after returning would not be logged.
        viewModel.clearImpressionCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs on every view re-creation, so the rows are reloaded and a view log is
        // recorded each time.
        val logSourceLocation = arguments?.getString(LOG_SOURCE_LOCATION)
        viewModel.onScreenOpened(logSourceLocation)
    }
}
