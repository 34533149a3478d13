/*
 * Drives the LOLa sign-in flow for the launcher: it picks between a stored login state, a token
 * refresh or an interactive request, and passes each outcome to the view model and a caller's
 * ResultCallback. Success and failure from lolaManager arrive either as a returned AuLoginResult
 * or through its callbacks, and both paths meet in handleLoginState or handleAuthResult. A
 * successful token is exchanged with the view model and then confirmed by loading a URL in one
 * hidden, reused WebView on the main thread. Logout follows the same WebView path with a logout
 * URL, and releaseWebView frees that view.
 */
package com.lanretix.pass.launcher.au

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanretix.pass.launcher.MainViewModel
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ResultCallback
import com.lanretix.pass.launcher.entity.AuLoginParam
import com.lanretix.pass.launcher.entity.AuLoginResult
import com.lanretix.pass.launcher.entity.LOLaLoginState
import com.lanretix.pass.launcher.extension.getVersionName
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.extension.isSupported
import com.lanretix.pass.launcher.extension.isTestMode
import com.lanretix.pass.launcher.util.NavigationEvent
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * au ID ログイン・VTKT・ログアウト制御
 */
class AuLoginController(
    private val activity: Activity,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: MainViewModel
) {
    /**
     * Carries one sign-in attempt through the chain of callbacks; isRetry is mutable so a single
     * 401 retry can be recorded on the same object that the retried call reuses.
     */
    data class LoginData(
        val isNeedReLogin: Boolean,
        val listener: ResultCallback?,
        var isRetry: Boolean? = false
    )

    /**
     * Created lazily by loadUrl and reused; null until the first load, or if WebView construction
     * threw.
     */
    private var webView: WebView? = null
    private val lolaManager: AuLoginClient = AuLoginClient(activity)

    companion object {
        // Delay in milliseconds before the background token refresh started by checkLoginState.
        private const val WAITING_TIME_FOR_MANAGE_LOGIN = 2000L
    }

    // ==================================================================
    // LOLa認証処理
    // ==================================================================
    /**
     * 認証トークン取得処理
     */
    private fun getAuthToken2(loginData: LoginData) {
        Timber.d("[LOLa] getAuthToken() started.")
        // A result other than Success means the call failed at once; otherwise the outcome comes
        // later through one of the callbacks.
        val result = lolaManager.getAuthToken(
            onSuccess = { loginState ->
                handleLoginState(loginState, loginData)
            },
            onFailure = { result -> handleAuthResult(result, loginData) }
        )
        if (result != AuLoginResult.Success) {
            Timber.d("[LOLa] getAuthToken() failed.")
            handleAuthResult(result, loginData)
        }
    }

    private fun handleLoginState(loginState: LOLaLoginState, loginData: LoginData) {
        val auoneToken = loginState.auoneToken

        // The view model is updated before the token check, so it sees the new state even when the
        // token is empty.
        viewModel.onLoginStateChanged(loginState)

        if (!auoneToken.isNullOrEmpty()) {
            viewModel.loginWithAuIdToken(
                auIdToken = auoneToken,
                onSuccess = {
                    loadAuoneUrlOnMainThread(loginState, isNeededPostNazsPazs = true, listener = loginData.listener)
                },
                onError = { error ->
                    // 401 の場合は一度だけセッションを破棄して再認証する
                    if ((error as? retrofit2.HttpException)?.code() == 401 && loginData.isRetry == false) {
                        // Clears both lolaManager and view-model sessions, so the retry below
                        // finds no stored state and reaches a refresh or an interactive request.
                        clearLoginSession()
                        // With isRetry now true, a second 401 takes the error branch instead of
                        // looping.
                        loginData.isRetry = true
                        requestAuthentication2(loginData)
                    } else {
                        viewModel.sendEvent(NavigationEvent.ShowMessageEvent(R.string.error_network_message))
                        loginData.listener?.onFailure(null)
                    }
                }
            )
        } else {
            // An empty or null token counts as success, with no server exchange and no page load.
            loginData.listener?.onSuccess()
        }
    }

    private fun loadAuoneUrlOnMainThread(loginState: LOLaLoginState, isNeededPostNazsPazs: Boolean, listener: ResultCallback?) {
        val url = loginState.auoneUrl
        if (url.isNullOrEmpty()) return
        // If neither isSupported nor consent holds, nothing is loaded and the listener is never
        // called.
        val isLoginSuccessful = isSupported || viewModel.hasConsent()
        if (isLoginSuccessful) {
            // WebView must be used on the main thread, and the caller may be on a background
            // thread.
            Handler(Looper.getMainLooper()).post {
                loadUrlOnMainThread(url, isNeededPostNazsPazs, listener)
            }
        }
    }

    private fun loadUrlOnMainThread(url: String, isNeededPostNazsPazs: Boolean, listener: ResultCallback?) {
        loadUrl(true, url, isNeededPostNazsPazs, listener)
    }

    suspend fun checkLoginSuspend() {
        // Runs the check off the main thread; the WebView work it triggers is posted back to the
        // main looper by loadAuoneUrlOnMainThread.
        withContext(Dispatchers.Default) {
            checkLoginState()
        }
    }

    private fun checkLoginState() {
        try {
            val loginState = viewModel.getLoginState()
            if (lolaManager.isLoggedIn() && loginState != null) {
                // Refreshes when the stored state is expired, or in staging mode while the
                // tutorial is due; otherwise the stored URL is reused without a refresh.
                if ((isStagingMode && viewModel.shouldShowTutorial()) || loginState.isExpired()) {
                    viewModel.setAuthChecked(false)
                    // A dedicated thread runs the refresh after WAITING_TIME_FOR_MANAGE_LOGIN,
                    // e.g. 2000 ms after the check.
                    val handlerThread = HandlerThread("refreshLOLaLoginTokens")
                    handlerThread.start()
                    Handler(handlerThread.looper).postDelayed(
                        {
                            try {
                                refreshAuthToken2(LoginData(isNeedReLogin = false, null))
                            } finally {
                                // Ends the thread even if the refresh throws.
                                handlerThread.quitSafely()
                            }
                        },
                        WAITING_TIME_FOR_MANAGE_LOGIN
                    )
                } else {
                    loadAuoneUrlOnMainThread(loginState, isNeededPostNazsPazs = false, null)
                }
            } else {
                // With no lolaManager login or no stored state, both view-model sessions are
                // dropped.
                viewModel.logout()
                viewModel.clearLoginSession()
            }
        } catch (e: IllegalStateException) {
            // Any IllegalStateException is swallowed here; only this one message in test mode is
            // logged.
            if (isTestMode && e.message == "auIdLogin is not initialized") {
                Timber.e("debugビルドなだけ")
            }
        }
    }

    /**
     * 認証結果処理
     */
    private fun handleAuthResult(result: AuLoginResult, loginData: LoginData) {
        when (result) {
            is AuLoginResult.ShowMessage -> {
                viewModel.sendEvent(NavigationEvent.ShowErrorEvent(result.message))
                loginData.listener?.onFailure(null)
            }

            is AuLoginResult.DeleteCache -> {
                viewModel.logout()
                viewModel.sendEvent(NavigationEvent.ShowMessageEvent(R.string.lola_login_error))
                loginData.listener?.onFailure(null)
            }

            is AuLoginResult.ReLogin -> {
                if (loginData.isNeedReLogin) {
                    // Restarts through the public entry, which builds a new LoginData whose
                    // isRetry is false again.
                    requestAuthentication(true, loginData.listener)
                } else {
                    loginData.listener?.onFailure(null)
                }
            }

            is AuLoginResult.UserCancel -> {
                // true, unlike the null used elsewhere, marks a user cancel for the listener.
                loginData.listener?.onFailure(true)
            }

            is AuLoginResult.Unknown -> {
                viewModel.sendEvent(NavigationEvent.ShowMessageEvent(R.string.lola_login_error))
                loginData.listener?.onFailure(null)
            }

            // Success never reaches here from the callers, which check for it first.
            AuLoginResult.Success -> {
                // 成功時はここでは何もしない
            }
        }
    }

    /**
     * バックグラウンドWebViewでのURL読み込み処理
     */
    private fun loadUrl(isLogin: Boolean, url: String, isNeededPostNazsPazs: Boolean, listener: ResultCallback?) {
        // For a login, "X?a=1" becomes "X?a=1&ccalg=true&done=" plus the encoded target; encoding
        // turns the inner "&" and "=" into %26 and %3D, so ccahashflg stays inside the done value.
        val actionUrl = if (isLogin) {
            url + "&ccalg=true&done=" +
                URLEncoder.encode("https://ast.connect.login.example/res/vtktloaded&ccahashflg=true", "UTF-8")
        } else url
        if (webView == null) {
            try {
                webView = WebView(activity)
            } catch (tr: Exception) {
                // On failure webView stays null and every later safe call in this method does
                // nothing, so no listener is called.
                FirebaseCrashlytics.getInstance().recordException(tr)
            }

            webView?.let {
                it.settings.javaScriptEnabled = true
                it.settings.useWideViewPort = true
                it.settings.loadWithOverviewMode = true

                // Appends a suffix to the default user agent with the app version name.
                it.settings.userAgentString =
                    it.settings.userAgentString + "/servicetoday/" + activity.getVersionName() + "(background)"
            }
        }
        // A new client replaces the old one on every load, so only the latest isLogin, listener
        // and flag are used.
        webView?.webViewClient = object : WebViewClient() {
            private var hasReceivedError = false
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // A main-frame error reports failure instead of success. The flag is reset after
                // each finish, so every later page finish with no main-frame error calls onSuccess
                // again.
                if (!hasReceivedError) {
                    Timber.d("[LOLa] VTKT process succeeded: isLogin = $isLogin")
                    viewModel.setAuthChecked(isLogin)
                    listener?.onSuccess()
                } else {
                    listener?.onFailure(null)
                }
                hasReceivedError = false
                if (isNeededPostNazsPazs) {
                    var ccid = ""
                    var acst = ""
                    // Reads cookies for that domain; with none, the method returns and
                    // registerHashedId is skipped.
                    val cookies = CookieManager.getInstance().getCookie("https://.login.example")
                    cookies ?: return
                    val cookieItems = cookies.split(";")
                    cookieItems.forEach {
                        // Splits at the first "=", so "ACST=x=y" gives the value "x=y"; names are
                        // trimmed but values are not, and a missing cookie leaves its value empty.
                        val index = it.indexOf("=")
                        if (index != -1) {
                            val name = it.substring(0, index)
                            val value = it.substring(index + 1)
                            when (name.trim()) {
                                "CCAANCH" -> ccid = value
                                "ACST" -> acst = value
                            }
                        }
                    }
                    viewModel.registerHashedId(ccid, acst)
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
                super.onReceivedError(view, request, e)
                // Subresource failures are ignored; only a main-frame error turns the next finish
                // into a failure.
                if (request?.isForMainFrame == true) {
                    Timber.d("[LOLa] VTKT process failed: isLogin = $isLogin")
                    hasReceivedError = true
                }
            }
        }
        webView?.loadUrl(actionUrl)
    }

    // ==================================================================
    // ログイン・ログアウト処理
    // ==================================================================
    private fun requestAuthentication2(loginData: LoginData) {
        try {
            // Order: a stored state is refreshed if expired or used directly; without one, a
            // lolaManager login is refreshed; only then is an interactive request made.
            val loginState = viewModel.getLoginState()
            if (loginState != null) {
                if (loginState.isExpired()) {
                    refreshAuthToken2(loginData)
                } else {
                    handleLoginState(loginState, loginData)
                }
            } else if (lolaManager.isLoggedIn()) {
                refreshAuthToken2(loginData)
            } else {
                Timber.d("[LOLa] requestAuthentication() started.")
                val result = lolaManager.requestAuthentication(
                    activity = activity,
                    onSuccess = { getAuthToken2(loginData) },
                    onFailure = { handleAuthResult(it, loginData) }
                )
                if (result != AuLoginResult.Success) {
                    Timber.d("[LOLa] requestAuthentication() failed.")
                    handleAuthResult(result, loginData)
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException anywhere in the chain becomes an Unknown result, showing
            // the generic login error.
            handleAuthResult(AuLoginResult.Unknown, loginData)
        }
    }

    private fun onLogoutConfirmed(listener: ResultCallback?, di: DialogInterface, i: Int) {
        // All sessions are cleared first, so the local logout holds even when the logout page is
        // not loaded below.
        viewModel.logout()

        lolaManager.logout()
        viewModel.clearLoginSession()

        val isLogoutSuccessful = isSupported || viewModel.hasConsent()
        if (isLogoutSuccessful) {
            Handler(Looper.getMainLooper()).post {
                loadLogoutUrl(listener)
            }
        }
    }

    private fun loadLogoutUrl(listener: ResultCallback?) {
        // The logout load sends no NazsPazs registration, and setAuthChecked receives false on
        // finish.
        loadUrl(false, AuLoginParam.getLogoutUrl(), false, listener)
    }

    /**
     * Cancelling only closes the dialog; the listener is not notified.
     */
    private fun onLogoutCancelled(di: DialogInterface, i: Int) {
    }

    private fun refreshAuthToken2(loginData: LoginData) {
        // Same pattern as getAuthToken2: an immediate non-Success result is handled here, a later
        // one by the callbacks.
        val result = lolaManager.refreshAuthToken(
            onSuccess = { loginState -> handleLoginState(loginState, loginData) },
            onFailure = { handleAuthResult(it, loginData) }
        )
        if (result != AuLoginResult.Success) {
            Timber.e(result.toString())
            Timber.d("[LOLa] refreshAuthToken() failed.")
            handleAuthResult(result, loginData)
        }
    }

    fun clearLoginSession() {
        // Unlike the confirmed logout, this clears sessions but loads no logout page.
        lolaManager.logout()
        viewModel.logout()
    }

    fun releaseWebView() {
        // A later loadUrl builds a fresh WebView.
        webView?.destroy()
        webView = null
    }

    // ==================================================================
    // 公開メソッド
    // ==================================================================
    /**
     * ログイン開始
     */
    fun requestAuthentication(isNeedReLogin: Boolean, listener: ResultCallback?) {
        // Each call starts with isRetry false, allowing one 401 retry per call.
        requestAuthentication2(LoginData(isNeedReLogin = isNeedReLogin, listener = listener))
    }

    /**
     * ログアウト確認ダイアログ表示
     */
    fun showLogoutConfirm(listener: ResultCallback?) {
        // The listener is used only if the positive button is chosen.
        AlertDialog.Builder(activity, R.style.AlertDialog_Normal)
            .setMessage(R.string.confirm_logout)
            .setPositiveButton(R.string.logout) { di, i ->
                onLogoutConfirmed(listener, di, i)
            }
            .setNegativeButton(R.string.dialog_cancel) { di, i ->
                onLogoutCancelled(di, i)
            }
            .show()
    }
}
