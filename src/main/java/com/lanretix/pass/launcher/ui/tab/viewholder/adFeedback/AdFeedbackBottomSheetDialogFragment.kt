/*
 * Shows a list of ad feedback reasons in a bottom sheet drawn with Compose, and reports what the
 * user does there through the view model. The ad data comes in as a Serializable argument set by
 * newInstance. It is read in onCreate and handed to the view model, then read again in
 * onCreateView to build the reason list. A tapped reason is submitted, and the sheet closes on
 * success or shows a toast on failure. The back key, a swipe down and a tap outside each log their
 * own click target, and every dismissal asks the view model to show the launch dialog.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.ui.adFeedback.AdFeedbackBottomSheetDialog
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.R

internal class AdFeedbackBottomSheetDialogFragment : AdFeedbackBottomSheetDialogBase<AdFeedbackBottomSheetDialogViewModel>() {
    override val viewModel: AdFeedbackBottomSheetDialogViewModel by viewModels()
    override lateinit var navigator: Navigator

    // Set when the sheet was swiped away, so the cancel is not also logged as a background tap
    private var isSwipeCancel: Boolean = false

    /**
     * From API 33 the typed getSerializable is used. Older versions use the untyped call and keep
     * the value only if it is an AdFeedbackData. Both paths give null when arguments are missing
     * or hold another type.
     */
    private fun readFeedbackArgument(): AdFeedbackData? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_FEEDBACK_DATA, AdFeedbackData::class.java)
        } else {
            @Suppress("DEPRECATION")
            when (val serializable = arguments?.getSerializable(ARG_FEEDBACK_DATA)) {
                is AdFeedbackData -> serializable
                else -> null
            }
        }
    }

    private fun applyFeedbackArgument() {
        // With no usable argument the view model is left unset. Every other call in the view model
        // except logView needs the data, so this must run before them.
        val adFeedbackData = readFeedbackArgument() ?: return
        viewModel.setAdFeedbackData(adFeedbackData = adFeedbackData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the view model has its data before onResume logs the view and before
        // any dialog callback fires. After recreation it simply sets the same data again.
        applyFeedbackArgument()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            CarrotTheme {
                // Read again from arguments rather than from the view model. A missing argument
                // shows an empty list.
                val reasonList = readFeedbackArgument()?.reasonList ?: emptyList()
                // The success callback checks isAdded because the submission may finish after the
                // fragment has left. dismissAllowingStateLoss avoids an exception if state was
                // already saved. The failure toast uses context? for the same reason.
                AdFeedbackBottomSheetDialog(
                    feedbackReasons = reasonList,
                    selectedListener = { selectedReason ->
                        viewModel.submitFeedback(
                            selectedReason,
                            onFeedbackResultSuccess = { if (isAdded) dismissAllowingStateLoss() },
                            onFeedbackResultFailure = { context?.showToastResId(R.string.adFeedbackFailure) }
                        )
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to the sheet from the background logs a view
        // again.
        viewModel.logView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A swipe that hides the sheet also ends in a cancel. Without this check the swipe would
        // be logged twice, once as a swipe and once as a background tap.
        if (!isSwipeCancel) {
            viewModel.logBackgroundTap()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached on every close path: success, back key, swipe and outside tap.
        viewModel.showAdFeedbackDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState).apply {
            // The back key is consumed here and closes the sheet through dismiss, not cancel.
            // onCancel therefore never logs it as a background tap.
            this.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    viewModel.onBackPressed()
                    dismissAllowingStateLoss()
                    true
                } else false
            }
        }

        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
            val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the hidden state counts as a swipe away. Setting the flag here is what
                    // lets onCancel tell a swipe from an outside tap.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        isSwipeCancel = true
                        viewModel.logDialogSwipe()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            }
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }

        return dialog
    }

    companion object {
        private const val ARG_FEEDBACK_DATA = "arg_feedback_data"

        /**
         * Keeping the data in arguments lets it outlive fragment recreation, so onCreate and
         * onCreateView can read it back.
         */
        fun newInstance(feedbackData: AdFeedbackData): AdFeedbackBottomSheetDialogFragment {
            return AdFeedbackBottomSheetDialogFragment().apply {
                val bundle = Bundle().apply {
                    this.putSerializable(ARG_FEEDBACK_DATA, feedbackData)
                }
                arguments = bundle
            }
        }
    }
}
