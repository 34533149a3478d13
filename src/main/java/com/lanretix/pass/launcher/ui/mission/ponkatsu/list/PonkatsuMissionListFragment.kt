/*
 * Shows a mission list screen drawn with Compose and reports each user action back to its view
 * model. newInstance puts the source location into the arguments. onCreateView reads it, hands it
 * to the view model, and builds a list that observes the view model's LiveData fields and calls
 * its methods through function references. onViewCreated then watches showDialogMessage and opens
 * an AlertDialog for each message. That dialog's OK button, back key and cancel each report to a
 * different view model method.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.list

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.util.navigation.Navigator

class PonkatsuMissionListFragment : HiltPonkatsuMissionListFragment<PonkatsuMissionListViewModel>() {
    companion object {

        /**
         * The location, which may be null, goes into the argument Bundle so it is still there when
         * the system recreates the fragment; a null value reads back as null.
         */
        fun newInstance(sourceLocation: String?): PonkatsuMissionListFragment {
            return PonkatsuMissionListFragment().apply {
                val args = Bundle()
                args.putString(ARG_SOURCE_LOCATION, sourceLocation)
                arguments = args
            }
        }

        private const val ARG_SOURCE_LOCATION: String = "sourceLocation"
    }

    override lateinit var navigator: Navigator

    override val viewModel by viewModels<PonkatsuMissionListViewModel>()
    /**
     * lazy reads the arguments once, on first use in onCreateView, and keeps that value for the
     * life of this fragment instance.
     */
    private val sourceLocation: String? by lazy { arguments?.getString(ARG_SOURCE_LOCATION) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every view creation, not only the first, so returning from the back stack
        // passes the location to the view model again.
        viewModel.setSourceLocationAndReload(sourceLocation)
        return ComposeView(requireContext()).apply {
            // The list gets LiveData objects rather than plain values and observes them itself;
            // the fragment only wires them up.
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            CarrotTopAppBar(R.string.ponkatsu_mission_list_title) {
                                viewModel.onReturnClick()
                            }
                        }
                    ) { innerPadding: PaddingValues ->
                        PonkatsuMissionList(
                            missionLayoutItemsLiveData = viewModel.layoutItem,
                            missionsLiveData = viewModel.missions,
                            campaignBeginAtLiveData = viewModel.campaignBeginAt,
                            campaignEndAtLiveData = viewModel.campaignEndAt,
                            isLoadingLiveData = viewModel.isLoading,
                            isErrorLiveData = viewModel.isShowError,
                            onClickMissionActionButton = viewModel::onMissionClick,
                            onClickAnnotationLink = viewModel::onContactClick,
                            onImpressionPonkatsuAdBanner = viewModel::onAdImpression,
                            onClickPonkatsuAdBanner = viewModel::onAdClick,
                            onClickPrivacyPolicy = viewModel::onPrivacyPolicyClick,
                            onClickLotteryDetail = viewModel::onSecondLinkClick,
                            onClickHint = viewModel::onFirstLinkClick,
                            onClickReload = viewModel::loadMissions
                        )
                        // The padding modifier is built here but not applied to the list
                        Modifier.padding(innerPadding)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner stops dialogs once the view is destroyed; a
        // null or empty message shows nothing.
        viewModel.showDialogMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).apply {
                    setMessage(message)
                    setPositiveButton(R.string.dialog_positive_button) { _, _ ->
                        viewModel.onOkClick()
                    }
                    // The listener handles only the back key's ACTION_UP and consumes it, so the
                    // dialog's own back handling does not cancel it; back therefore reaches
                    // onAndroidReturnDialogClick but not the cancel listener.
                    setOnKeyListener { dialog, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            viewModel.onAndroidReturnDialogClick()
                            dialog.dismiss()
                            true
                        } else {
                            false
                        }
                    }
                    // The cancel listener catches the other ways of cancelling, such as a touch
                    // outside the dialog.
                    setOnCancelListener {
                        viewModel.onBackgroundClick()
                    }
                    show()
                }
            }
        }
    }
}
