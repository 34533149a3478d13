/*
 * Base fragment, built on DialogFragment, that sends its view model's events to navigation or
 * toasts, taking the model's event sink on each resume and stopping the model's jobs on each
 * pause. Permission answers that arrive through onRequestPermissionsResult are reduced to one
 * Boolean in permissionResult.
 */
package com.lanretix.pass.launcher.ui

import android.content.pm.PackageManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.extension.showToast
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator

abstract class BaseFragment<VM : BaseViewModel, VDB : ViewDataBinding> : DialogFragment() {

    private var backPressHandler: OnBackPressedCallback? = null
    private var isDestroyed = false

    private val permissionResult = MutableLiveData<Boolean>()

    abstract val navigator: Navigator

    abstract val viewModel: VM

    open fun handleEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.Navigate -> navigator.navigateTo(event.destination, event.args)
            is NavigationEvent.Back -> navigator.bindFragment(this)
            is NavigationEvent.ShowMessageEvent -> context?.showToastResId(event.messageResId)
            is NavigationEvent.ShowErrorEvent -> context?.showToast(event.message)
            else -> Unit
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onDestroyView() {
        backPressHandler?.remove()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // An empty grantResults, as when the request is cancelled, gives false; otherwise only the
        // first permission decides, so [GRANTED, DENIED] gives true.
        permissionResult.postValue(grantResults.isNotEmpty()
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on every resume; events the model runs on the main looper while no sink is
        // set are dropped.
        viewModel.eventBus = { event -> handleEvent(event) }
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearJobs()
    }

}
