/*
 * Shows the push request dialog as a fragment whose content is drawn by Compose, and hands every
 * user action to the view model. Close, settings, back-key and cancel paths all log through the
 * view model and then set its dismiss flag. The fragment observes that flag once its view exists
 * and closes itself when it turns true. The listeners are attached in onViewCreated, after
 * onCreateDialog has built the dialog and viewLifecycleOwner is available.
 */
package com.lanretix.pass.launcher.ui.pushRequestDialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.util.navigation.Navigator
import javax.inject.Inject

class PushRequestDialogFragment :
    HiltPushRequestDialog<PushRequestDialogViewModel>() {
    companion object {
        fun create() = PushRequestDialogFragment()

        // Releasing the back key is logged as a return-button tap and closes the dialog
        private fun handleBackKey(
            fragment: PushRequestDialogFragment,
            it: DialogInterface,
            keyCode: Int,
            event: KeyEvent
        ): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // onBackPressed only records the log event, so dismiss is called here as well;
            // returning true consumes the key, so the dialog's own back handling does not also
            // cancel it and log a background tap.
            fragment.viewModel.onBackPressed()
            fragment.viewModel.dismiss()
            true
        } else {
            // Other keys, and the back key's press-down, fall through to the dialog's default
            // handling.
            false
        }
    }

    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: PushRequestDialogViewModel by viewModels()

    private fun observeDismiss() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view; the initial false
        // value is delivered and ignored.
        viewModel.isDismissLiveData.observe(viewLifecycleOwner) { if (it) dismiss() }
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            handleBackKey(
                this,
                dialog,
                keyCode,
                event
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Passing method references means a click goes straight to the view model, which logs
            // it and then sets the dismiss flag.
            PushRequestDialog(
                viewModel.isDismissLiveData,
                viewModel::onClickClose,
                viewModel::onClickToSettings
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so a recreated view records another screen view.
        viewModel.logScreenView()
        observeDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Called when the dialog is cancelled, for example by a touch outside it, so the cancel is
        // logged as a background tap before the dialog is dismissed.
        viewModel.onBackgroundClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // A transparent window background leaves only the composed content visible.
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
