/*
 * Drives the system WebView error dialog. The close, back and Play Store actions all set dismiss
 * to true for the observing view, and the Play Store action also posts a navigation event that
 * opens the WebView listing in the default browser.
 */
package com.lanretix.pass.launcher.ui.error.systemWebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction

class SystemWebViewErrorDialogViewModel : BaseViewModel() {
    override fun loadData() {
    }

    companion object {
        private const val PLAY_STORE_WEB_VIEW_APP = "https://play.google.com/store/apps/details?id=com.google.android.webview"
    }

    private val _dismiss = MutableLiveData(false)
    val dismiss: LiveData<Boolean> = _dismiss

    override fun onCleared() {
        // no-op
    }

    override fun onBackPressed() {
        // postValue can be called off the main thread but takes effect later, unlike the direct
        // assignments below.
        _dismiss.postValue(true)
    }

    fun onClickToGooglePlay() {
        postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(PLAY_STORE_WEB_VIEW_APP)))
        _dismiss.value = true
    }

    fun onClickClose() {
        _dismiss.value = true
    }
}
