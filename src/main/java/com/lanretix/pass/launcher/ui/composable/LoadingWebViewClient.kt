/*
 * Turns WebView page-lifecycle callbacks into two shared Compose state flags and caller callbacks.
 * onPageStarted clears the error flag and sets loading. onPageFinished runs the scripts on the
 * held webView, reports the URL, then clears loading. A main-frame error clears loading and sets
 * the error flag. Whenever a request carries a URL, the navigation decision goes to the supplied
 * predicate. The flags belong to the composable that created them, so its UI reacts to every
 * change made here.
 */
package com.lanretix.pass.launcher.ui.composable

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class LoadingWebViewClient(
    private val isError: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val webView: WebView,
    private val createAdUnitJs: () -> String,
    private val onPageLoaded: (url: String) -> Unit,
    private val shouldOverrideUrlLoading: ((url: String) -> Boolean),
    private val onPageCommitVisible: ((url: String) -> Unit)?
) : WebViewClient() {

    /**
     * The optional callback fires only when both url and view are non-null; null values are passed
     * to the superclass and then dropped.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        if (url != null && view != null) {
            onPageCommitVisible?.invoke(url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url != null && view != null) {
            if (context != null) {
                // Carrot のログ出力を有効化する。ページ読了ごとに実行
                webView.evaluateJavascript("Carrot.config.enableLogging('true');", null)
                // The supplier is called once per finished page, after the logging script. An
                // empty result skips evaluation.
                val adJs = createAdUnitJs()
                if (adJs.isNotEmpty()) {
                    webView.evaluateJavascript(adJs, null)
                }
            }
            onPageLoaded(url)
        }
        // Loading is cleared even when url or view is null, so the indicator cannot stay on after
        // such a callback.
        isLoading.value = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        isError.value = false
        isLoading.value = true
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only main-frame failures change the flags. A failed image or script inside a page leaves
        // the page shown.
        if (request != null && request.isForMainFrame) {
            isLoading.value = false
            isError.value = true
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        if (request?.url != null) {
            // By WebViewClient rules, true means the WebView does not load the URL itself and
            // false lets it proceed.
            return shouldOverrideUrlLoading.invoke(request.url.toString())
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
