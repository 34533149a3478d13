/*
 * Binds a view model of type VM to a Navigator, to the activity's back button and to a
 * runtime-permission helper. onCreate points the view model's eventBus at onNavigationEvent, so
 * navigation, back and toast events raised by the view model are handled in the fragment. At
 * attach time a back callback is added to the activity's dispatcher; it disables itself and then
 * calls the overridable onBackPressed. requestPermission reports through permissionResult, either
 * at once when the permission is already held or later from onRequestPermissionsResult.
 */
package com.lanretix.pass.launcher.ui

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.extension.hasPermission
import com.lanretix.pass.launcher.extension.openAppSettings
import com.lanretix.pass.launcher.extension.showToast
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.R

abstract class BaseFragment2<VM:BaseViewModel> : Fragment(){

    abstract val viewModel: VM
    abstract val navigator: Navigator
    private var isDestroyed = false
    protected var backPressHandler: OnBackPressedCallback? = null

    /**
     * Holds the latest permission outcome: true when already granted, otherwise what
     * onRequestPermissionsResult computes.
     */
    protected val permissionResult: MutableLiveData<Boolean> = MutableLiveData()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.apply {
            // Added without a lifecycle owner, so the callback stays on the dispatcher until
            // remove() in onDestroyView.
            backPressHandler = addCallback {
                // Disabling first means a re-dispatch from onBackPressed skips this callback and
                // reaches the next enabled one or the activity's default handling.
                isEnabled = false
                this@BaseFragment2.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single assignment replaces any earlier eventBus, so events now go to this fragment
        // instance.
        viewModel.eventBus = {
            onNavigationEvent(it)
        }
    }

    override fun onDestroyView() {
        backPressHandler?.remove()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    open fun onBackPressed(){
        if(!isAdded) {
            viewModel.loadData()
        }
        // The press is forwarded only when state is already saved; otherwise it ends here with the
        // callback left disabled.
        if(isStateSaved) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    open fun onNavigationEvent(navigationEvent: NavigationEvent) {
        when(navigationEvent) {
            is NavigationEvent.Navigate -> {
                navigator.navigateTo(navigationEvent.destination, navigationEvent.args)
            }
            is NavigationEvent.Back -> {
                // Back events pop nothing here; they hand this fragment to navigator.bindFragment.
                navigator.bindFragment(this)
            }
            is NavigationEvent.ShowMessageEvent -> {
                //show message
                context?.let {
                    // No toast is shown while detached, when context is null.
                    it.showToastResId(navigationEvent.messageResId)
                }
            }
            is NavigationEvent.ShowErrorEvent -> {
                //show error
                context?.let {
                    it.showToast(navigationEvent.message)
                }
            }
        }
    }

    protected fun setDestroyed(destroyed: Boolean){
        isDestroyed = destroyed
    }

    open fun requestPermission(permission: String, requestCode: Int) {
        if (!requireContext().hasPermission(permission)) {
            // True when the user has denied this permission before but may still be asked again.
            val needRequest = shouldShowRequestPermissionRationale(permission)
            if (needRequest) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(
                    requireContext(),
                    R.style.dialog
                )
                // This branch makes no system request and leaves permissionResult unchanged; the
                // user either opens app settings or gets the R.string.message event through the
                // view model.
                builder.setTitle(R.string.title)
                    .setPositiveButton(
                        R.string.settings
                    ) { _: DialogInterface?, _: Int -> requireContext().openAppSettings() }
                    .setNegativeButton(R.string.deny) { _: DialogInterface?, _: Int ->
                        viewModel.sendEvent(NavigationEvent.ShowMessageEvent(R.string.message))
                    }
                    .show()
            } else {
                requestPermissions(arrayOf(permission), requestCode)
            }
        } else {
            // setValue must run on the main thread; observers get true with no system prompt.
            permissionResult.value = true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // requestCode and every entry after the first are ignored, and an empty array, as after a
        // cancelled request, gives false. Example: grantResults [GRANTED, DENIED] gives true.
        permissionResult.value = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including a return from app settings.
        viewModel.clearJobs()
    }
}
