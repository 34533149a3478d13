/*
 * Shows a full-screen tab-switching tutorial dialog that closes on a tap on its background or on
 * the back key, with all logging and state kept in TabTutorialDialogViewModel. onCreateView logs a
 * screen view and builds the Compose content, and onViewCreated adds the back-key listener and
 * watches closeEvent. A background tap goes to the view model, which sets closeEvent to true, and
 * the observer here then calls dismiss. onStart marks onboarding complete and stretches the window
 * edge to edge.
 */
package com.lanretix.pass.launcher.ui.tabTutorialDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.ui.tabTutorial.TabTutorialDialog
import com.lanretix.pass.launcher.util.navigation.Navigator

class TabTutorialDialogFragment : TabTutorialDialogBase<TabTutorialDialogViewModel>() {
    override lateinit var navigator: Navigator

    override val viewModel: TabTutorialDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateView runs each time the view is built, so a rebuilt view logs another screen
        // view.
        viewModel.logScreenView()
        return ComposeView(requireContext()).apply {
            setContent {
                TabTutorialDialog(
                    onClickBackGround = {
                        viewModel.onClickBackground()
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, so completeOnboarding is launched each time the dialog
        // becomes visible, not only the first time.
        viewModel.launchTutorialAction()
        dialog?.window?.apply {
            // Clearing the window background removes the default dialog frame, and MATCH_PARENT on
            // both axes lets the Compose content cover the whole screen.
            setBackgroundDrawable(null)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupKeyListener()
        // The observer is tied to the view's lifecycle, and a false value is ignored.
        viewModel.closeEvent.observe(viewLifecycleOwner) { doneEvent ->
            if (doneEvent) dismiss()
        }
    }

    private fun setupKeyListener() {
        // If there is no dialog, the safe call skips this and no key listener is set.
        dialog?.setOnKeyListener { di, keyCode, event ->
            handleKeyEvent(di, keyCode, event)
        }
    }

    // Consumes the back key: logs it and closes the dialog.
    private fun handleKeyEvent(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Any other key returns false, so the dialog's default handling still gets it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.onReturnButtonPressed()
            dismiss()
            return true
        }
        return false
    }

    companion object {
        fun newInstance(): TabTutorialDialogFragment {
            return TabTutorialDialogFragment()
        }
    }
}
