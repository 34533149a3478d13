/*
 * Does the same view-model, navigator and toast handling as BaseFragment2, without the permission
 * helper and with setup moved to onStart. Each start removes any earlier back callback, adds a
 * fresh one and re-points the view model's eventBus at this fragment. Back presses reach the
 * overridable onBackPressed after the callback disables itself, and onDestroyView removes it.
 */
package com.lanretix.pass.launcher.ui

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.lanretix.pass.launcher.extension.showToast
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator

abstract class BaseFragment3<VM:BaseViewModel> : Fragment(){

    abstract val viewModel: VM
    abstract val navigator: Navigator
    /**
     * Set true in onDestroy; subclasses may read or reset it.
     */
    protected var isDestroyed = false
    protected var backPressHandler: OnBackPressedCallback? = null
        /**
         * Only this class assigns the handler; subclasses can read it, for example to re-enable
         * it.
         */
        private set

    override fun onDestroyView() {
        backPressHandler?.remove()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onStart() {
        super.onStart()
        requireActivity().onBackPressedDispatcher.apply {
            // Removing the old callback first keeps at most one from this fragment on the
            // dispatcher, since onStart runs again after every stop.
            backPressHandler?.remove()
            backPressHandler = addCallback {
                isEnabled = false
                this@BaseFragment3.onBackPressed()
            }
        }
        // Reassigned on every start, so after a restart this fragment is again the eventBus target
        // even if it was replaced meanwhile.
        viewModel.eventBus = {
            onNavigationEvent(it)
        }
    }

    open fun onBackPressed(){
        if(!isAdded) {
            viewModel.loadData()
        }
        if(isStateSaved) {
            // The callback has already disabled itself, so this re-dispatch passes it by.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    open fun onNavigationEvent(navigationEvent: NavigationEvent) {
        when(navigationEvent) {
            is NavigationEvent.Navigate -> {
                navigator.navigateTo(navigationEvent.destination, navigationEvent.args)
            }
            is NavigationEvent.Back -> {
                // Back events call navigator.bindFragment with this fragment and pop nothing here.
                navigator.bindFragment(this)
            }
            is NavigationEvent.ShowMessageEvent -> {
                //show message
                context?.let {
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


    override fun onResume() {
        super.onResume()
        viewModel.clearJobs()
    }
}
