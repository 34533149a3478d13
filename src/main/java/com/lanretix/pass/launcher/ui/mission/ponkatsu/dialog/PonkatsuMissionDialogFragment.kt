/*
 * Shows the Ponkatsu mission popup as a Compose dialog and closes it when its view model says so.
 * newInstance stores an optional source location in the arguments. onViewCreated reads it back,
 * logs a view each time the view is created, and observes dismiss. Clicks in the composable go
 * straight to the view model's handlers, which set dismiss to true, and the observer then calls
 * the fragment's own dismiss.
 */
package com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.navigation.Navigator

class PonkatsuMissionDialogFragment : PonkatsuMissionDialogFragmentBase<PonkatsuMissionDialogViewModel>() {

    override lateinit var navigator: Navigator

    override val viewModel: PonkatsuMissionDialogViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    PonkatsuMissionDialog(
                        viewModel.dismiss,
                        viewModel::onClickImage,
                        viewModel::onClickClose,
                        viewModel::onClickOutside
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // A missing argument or a stored null becomes an empty string, so logView always
            // receives a non-null source.
            val sourceLocation = arguments?.getString(ARG_ARTICLE_SOURCE_LOCATION) ?: ""
            logView(sourceLocation)
            // Tied to viewLifecycleOwner so observation stops with the view; the initial false
            // value is ignored, and only a true value closes the dialog.
            dismiss.observe(viewLifecycleOwner) {
                if (it) this@PonkatsuMissionDialogFragment.dismiss()
            }
        }
    }

    companion object {
        private const val ARG_ARTICLE_SOURCE_LOCATION = "article_source_location"

        fun newInstance(articleSourceLocation: String?): PonkatsuMissionDialogFragment =
            PonkatsuMissionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ARTICLE_SOURCE_LOCATION, articleSourceLocation)
                }
            }
    }
}
