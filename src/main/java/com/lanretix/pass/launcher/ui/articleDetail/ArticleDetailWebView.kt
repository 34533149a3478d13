/*
 * Shows an article in a WebView obtained from ArticleWebViewCache, wrapped in a FrameLayout and
 * placed into Compose through AndroidView. The WebViewClient reports load state, errors and link
 * clicks through the callbacks, and injects scripts at page start and after each page finishes.
 * Each recomposition then applies font-size changes, reloads when the reload counter changes, and
 * reports the scroll position when hiddenChanged is true. Lifecycle pauses report the scroll
 * position the same way, and disposal hands the article's view back to the cache.
 */
package com.lanretix.pass.launcher.ui.articleDetail

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import com.lanretix.pass.launcher.ui.articleDetail.renderer.ArticleWebViewCache
import okhttp3.OkHttpClient

@Composable
fun ArticleDetailWebView(
    modifier: Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    hiddenChanged: Boolean,
    httpClient: OkHttpClient,
    articleId: Long,
    article: Article?,
    fontSize: ArticleDetailFontSize?,
    adInitJs: String,
    evaluateJs: String,
    reload: Long,
    onLoadingUrl: (url: String) -> Unit,
    onPageFinished: (articleId: Long) -> Unit,
    onScrolled: (scrollY: Int, oldScrollY: Int, isBottom: Boolean) -> Unit,
    onLoadStateChanged: (isLoading: Boolean) -> Unit,
    onError: (hasError: Boolean) -> Unit,
    onEndSession: (scrolledContentHeight: Int, currentContentHeight: Int) -> Unit
) {
    // A null article returns before any remembered state is created, so nothing is shown and no
    // observer is registered.
    article ?: return
    val localContext = LocalContext.current
    var webView by remember { mutableStateOf<WebView?>(null) }
    // Starts at 0, so a reload value of 0 never reloads; a change such as 0 to 5 calls reload once
    // and stores 5.
    var reloadId by remember { mutableStateOf(0L) }
    if (!LocalInspectionMode.current) {
        // NOTE: AndroidView is not rendered in inspection (preview) mode
        AndroidView(
            factory = {
                ArticleWebViewCache.getOrCreateInstance(httpClient).obtainWebView(it, article, fontSize ?: ArticleDetailFontSize.LARGE).apply {
                    // Lets the page load some insecure resources when it is served over HTTPS,
                    // instead of blocking all of them.
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)

                            // Runs after every finished load, including reloads: logging first,
                            // then ad setup, then padding, then the callbacks.
                            this@apply.loadUrl("javascript:Carrot.config.enableLogging('true');")

                            if (adInitJs.isNotEmpty()) {
                                // adInitJs is passed to loadUrl, so it must be a javascript: URL;
                                // an empty string skips this step.
                                loadUrl(adInitJs)
                            }
                            // The trailing void 0 keeps the javascript: URL from returning the
                            // assigned string, which would otherwise replace the page content.
                            this@apply.loadUrl("javascript:document.body.style.paddingBottom=\"126px\"; void 0")

                            onPageFinished(articleId)
                            onLoadStateChanged(false)
                        }

                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            super.onPageStarted(view, url, favicon)

                            // Clears any earlier error at the start of each load, before loading
                            // is reported.
                            onError(false)
                            onLoadStateChanged(true)

                            // evaluateJs runs at page start, before any of the scripts injected in
                            // onPageFinished.
                            evaluateJavascript(evaluateJs, null)
                        }

                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)

                            // Failed subresources are ignored; only a main-frame failure ends
                            // loading and raises the error.
                            if (request?.isForMainFrame == true) {
                                onLoadStateChanged(false)
                                onError(true)
                            }
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            url: String?
                        ): Boolean {
                            // A null URL is also consumed, so the WebView loads nothing.
                            url ?: return true
                            onLoadingUrl(url)
                            return true // true: to avoid opening the URL inside webview
                        }
                    }

                    // isBottom is true when the view cannot scroll any further down.
                    setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                        onScrolled(scrollY, oldScrollY, !canScrollVertically(1))
                    }

                    // Writing this state during the factory triggers a recomposition in which the
                    // font, reload and session steps below can reach the view.
                    webView = this

                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }.let { webView ->
                    // NOTE: the WebView is wrapped in a FrameLayout container
                    val container = FrameLayout(localContext)
                    container.addView(webView)
                    container
                }
            },
            modifier = modifier,
            update = {}
        )
    }

    // On the first composition webView is still null, yet the font size is recorded anyway, so the
    // starting size relies on the size passed to obtainWebView.
    ReloadFontSize(webView, fontSize)

    if (reloadId != reload) {
        reloadId = reload
        webView?.reload()
    }

    // contentHeight is in CSS pixels and is scaled by density to match scrollY plus height, so
    // 2000 at density 2.75 reports 5500. This fires on every recomposition while hiddenChanged
    // stays true.
    if (hiddenChanged) {
        webView?.apply {
            onEndSession(
                scrollY + height,
                (contentHeight * localContext.resources.displayMetrics.density).toInt()
            )
        }
    }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                // Only ON_PAUSE is handled; all other events are ignored.
                Lifecycle.Event.ON_PAUSE -> {
                    webView?.apply {
                        onEndSession(
                            scrollY + height,
                            (contentHeight * localContext.resources.displayMetrics.density).toInt()
                        )
                    }
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            ArticleWebViewCache.getOrCreateInstance(httpClient).releaseView(article)
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun ReloadFontSize(webView: WebView?, fontSize: ArticleDetailFontSize?) {
    var lastFontSize: ArticleDetailFontSize? by remember { mutableStateOf(null) }
    // A null first value matches the initial null, so nothing is sent until a real size arrives.
    if (lastFontSize == fontSize) {
        return
    }

    lastFontSize = fontSize
    // The enum constant's string form is passed into the script as the size argument.
    webView?.evaluateJavascript(
        "javascript:Carrot.setBaseFontSize('${fontSize}')",
        null
    )
}
