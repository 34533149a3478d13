/*
 * Base fragment that ties a screen to its BaseViewModel: in onCreate it becomes the model's event
 * sink, so navigation and toast events the model posts on the main looper come back through
 * handleEvent. It hooks back presses from attach to detach, lets the model reload data before
 * passing the press on, and stops the model's jobs in onPause.
 */
package com.lanretix.pass.launcher.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.extension.showToast
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator

abstract class BaseBindingFragment<VM : BaseViewModel, VDB : ViewDataBinding> : Fragment() {

    protected var backPressHandler: OnBackPressedCallback? = null
        private set
    protected var isDestroyed = false

    private val permissionResult = MutableLiveData<Boolean>()

    /**
     * Runs from the back callback after the callback has disabled itself. The data reload is
     * skipped while the fragment is being removed, then the press is dispatched again so the next
     * handler acts on it.
     */
    open fun handleBack() {
        if (!isRemoving) {
            viewModel.loadData()
        }
        activity?.onBackPressedDispatcher?.onBackPressed()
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

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Only the first result counts: an empty array, as when the request is cancelled, gives
        // false, and [GRANTED, DENIED] gives true.
        permissionResult.postValue(grantResults.isNotEmpty()
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
    }

    override fun onPause() {
        super.onPause()
        // Cancels and empties the model's job list, so work started while the screen was visible
        // stops when it pauses.
        viewModel.clearJobs()
    }
}
