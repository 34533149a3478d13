/*
 * Base dialog fragment that joins a dialog to its BaseViewModel: it becomes the model's event sink
 * in onCreate, hooks back presses between attach and detach, and stops the model's jobs in
 * onPause. It also runs permission requests and reports each outcome as a Boolean on
 * permissionResult for subclasses to observe.
 */
package com.lanretix.pass.launcher.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.extension.hasPermission
import com.lanretix.pass.launcher.extension.openAppSettings
import com.lanretix.pass.launcher.extension.showToast
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator

abstract class BaseDialogFragment<VM : BaseViewModel> : DialogFragment() {

    private var backPressHandler: OnBackPressedCallback? = null
    protected var isDestroyed = false

    protected val permissionResult = MutableLiveData<Boolean>()

    abstract val navigator: Navigator

    abstract val viewModel: VM

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback disables itself so the dispatcher can fall through to the default handling
        backPressHandler = requireActivity().onBackPressedDispatcher
            .addCallback(onBackPressed = {
                isEnabled = false
                handleBack()
            })
    }

    /**
     * Called by the back callback after it disables itself, so the repeated dispatch reaches the
     * next handler. The isAdded check guards requireActivity, which throws once the dialog is no
     * longer attached.
     */
    open fun handleBack() {
        if (!isRemoving) viewModel.loadData()
        if (isAdded) requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    open fun handleEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.Navigate -> navigator.navigateTo(event.destination, event.args)
            is NavigationEvent.Back -> navigator.bindFragment(this)
            is NavigationEvent.ShowMessageEvent -> context?.showToastResId(event.messageResId)
            is NavigationEvent.ShowErrorEvent -> context?.showToast(event.message)
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.eventBus = { event -> handleEvent(event) }
    }

    override fun onDetach() {
        backPressHandler?.remove()
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        // Cancels and empties the model's job list, so coroutines started while the dialog was
        // shown stop when it pauses.
        viewModel.clearJobs()
    }

    /**
     * Registered as a property initializer because a result launcher must be registered before the
     * fragment is created; the system's answer goes straight into permissionResult.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        permissionResult.postValue(isGranted)
    }

    /**
     * Three outcomes: a permission already held posts true at once with no prompt; when a
     * rationale is due, a dialog offers the app settings or posts the common error message;
     * otherwise the system prompt runs and its answer arrives through the launcher.
     */
    open fun requestPermission(permission: String, requestCode: Int) {
        if (!requireContext().hasPermission(permission)) {
            if (shouldShowRequestPermissionRationale(permission)) {
                AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setMessage(R.string.activity_permission_required_message)
                    .setPositiveButton(R.string.activity_permission_positive_message) { _, _ ->
                        requireContext().openAppSettings()
                    }
                    .setNegativeButton(R.string.activity_permission_negative_message) { _, _ ->
                        viewModel.postEvents(
                            NavigationEvent.ShowMessageEvent(R.string.error_common_message)
                        )
                    }
                    .show()
            } else {
                requestPermissionLauncher.launch(permission)
            }
        } else {
            permissionResult.postValue(true)
        }
    }
}
