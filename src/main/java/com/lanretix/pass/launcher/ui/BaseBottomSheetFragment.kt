/*
 * Base bottom sheet that uses the app's bottom-sheet dialog theme and routes its view model's
 * events to navigation or toasts. It becomes the model's event sink only in onResume, so events
 * run before the first resume may find no sink and are dropped, and it stops the model's jobs in
 * onPause.
 */
package com.lanretix.pass.launcher.ui

import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.extension.showToast
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.Navigator

abstract class BaseBottomSheetFragment<VM : BaseViewModel> : BottomSheetDialogFragment() {

    private var backPressHandler: OnBackPressedCallback? = null
    private var isDestroyed = false

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    abstract val navigator: Navigator

    abstract val viewModel: VM

    open fun handleEvent(event: NavigationEvent) {
        // Toasts need an attached context and are skipped otherwise; event kinds not listed here
        // are ignored.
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

    override fun onResume() {
        super.onResume()
        viewModel.eventBus = { event -> handleEvent(event) }
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearJobs()
    }
}
