/*
 * Shows the client log history as a Compose list with a filter field, driven by
 * ClientLogHistoryViewModel's LiveData. The view is built in onCreateView, then onViewCreated
 * subscribes to the view model and requests the unfiltered history. Each filter edit comes back
 * through filterText and triggers a reload. A tapped entry comes back as a copy event, which puts
 * the message on the clipboard and posts a confirmation message through the view model.
 */
package com.lanretix.pass.launcher.ui.debug.clientLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.extension.copyToClipboard
import com.lanretix.pass.launcher.ui.BaseFragment2
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBarWithoutArrow
import com.lanretix.pass.launcher.ui.debug.clientLogHistory.ClientLogHistoryList
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import javax.inject.Inject
import com.lanretix.pass.launcher.R

internal class ClientLogHistoryFragment : BaseFragment2<ClientLogHistoryViewModel>() {

    companion object {
        /**
         * Returns a fresh instance with no arguments, so the screen holds no state beyond what the
         * view model keeps.
         */
        fun create() = ClientLogHistoryFragment()
    }

    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: ClientLogHistoryViewModel by viewModels()

    private fun observeViewModel() {
        // A null filter is turned into an empty string before reloading, because loadHistory takes
        // a non-null filter.
        viewModel.filterText.observe(viewLifecycleOwner) { filterText ->
            viewModel.loadHistory(filter = filterText.orEmpty())
        }

        viewModel.copyOnClipboardEvent.observe(viewLifecycleOwner) { logMessage ->
            val context = requireContext()
            // The copied text is the row's stored message, which is the indented JSON whenever
            // formatting succeeded.
            context.copyToClipboard(label = "ST_CLIENT_LOG", text = logMessage)

            // The confirmation goes through the view model's event stream instead of being shown
            // directly by the fragment.
            viewModel.postEvents(NavigationEvent.ShowMessageEvent(R.string.clientLogCopied))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    // The list reads its rows and filter text straight from the view model's
                    // LiveData and reports clicks and edits back to it, closing the loop that
                    // observeViewModel handles.
                    Scaffold(
                        topBar = { CarrotTopAppBarWithoutArrow(R.string.clientLogTitle) }
                    ) { padding ->
                        ClientLogHistoryList(
                            rowsLiveData = viewModel.historyEntryRow,
                            onClickRow = viewModel::onClickHistory,
                            filterTextLiveData = viewModel.filterText,
                            onChangeFilterText = viewModel::onChangeFilterText,
                        )
                        // 生成したModifierはどこにも適用されない
                        Modifier.padding(padding)
                    }
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the first load. On a fresh view model filterText has no
        // value yet, so the initial list comes only from the explicit unfiltered call below.
        observeViewModel()
        viewModel.loadHistory()
    }
}
