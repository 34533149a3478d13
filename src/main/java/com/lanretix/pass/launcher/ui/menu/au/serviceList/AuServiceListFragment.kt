/*
 * Shows the au service list screen as a Compose view inside a fragment. The top bar's back action
 * and each row's callbacks go to AuServiceListViewModel. Rows come from the view model's LiveData,
 * which the composable observes. Lifecycle callbacks are forwarded to the view model:
 * onViewCreated starts the load and logs a screen view, onResume and onPause reach the use case's
 * loadServices and refreshServices, and onDestroyView reaches clearServices.
 */
package com.lanretix.pass.launcher.ui.menu.au.serviceList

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
import javax.inject.Inject
import com.lanretix.pass.launcher.R

class AuServiceListFragment : AuServiceListFragmentBase<AuServiceListViewModel>() {

    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: AuServiceListViewModel by viewModels()

    companion object {

        private const val LOG_SOURCE_LOCATION = "log_source_location"

        // Builds the fragment with the source location stored in its arguments under
        // LOG_SOURCE_LOCATION. A null value is stored too and read back as null in onViewCreated.
        fun newInstance(
            sourceLocation: String?
        ): AuServiceListFragment {
            return AuServiceListFragment().apply {
                val args = Bundle().apply {
                    putString(LOG_SOURCE_LOCATION, sourceLocation)
                }
                arguments = args
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, so this view can only be built
        // while it is.
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = { CarrotTopAppBar(R.string.title_service_list, viewModel::onClickBackButton) }
                    ) { paddingValues ->
                        AuServiceList(
                            auServiceListLiveData = viewModel.auServiceList,
                            onViewAuServiceRow = viewModel::onViewAuServiceRow,
                            onClickAuServiceRow = viewModel::onClickAuServiceRow
                        )
                        Modifier.padding(paddingValues)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.refreshOnResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.startUpdates()
    }

    override fun onResume() {
        super.onResume()

        viewModel.stopUpdates()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // logScreenView also starts the list load, so the list is fetched each time the view is
        // created, not once per fragment instance.
        viewModel.logScreenView(arguments?.getString(LOG_SOURCE_LOCATION))
    }

}
