/*
 * Hosts a caller-owned WebView inside a FrameLayout and overlays LoadingLayout driven by two
 * remembered flags. LoadingWebViewClient updates those flags as pages load. The factory configures
 * the WebView once, and update loads the URL. The overlay's reload goes straight to the same
 * WebView. Under inspection mode only the overlay is composed.
 */
package com.lanretix.pass.launcher.ui.composable

import android.content.res.Configuration
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import com.lanretix.pass.launcher.extension.applyForceDark
import com.lanretix.pass.launcher.extension.getVersionName

private const val IMAGE_VIEWER_JS = "Carrot.config.enableLogging('true');"

@Composable
fun WebViewLayout(
    webView: WebView,
    url: String?,
    createAdUnitJs: () -> String,
    shouldOverrideUrlLoading: (url: String) -> Boolean,
    onPageLoaded: (url: String) -> Unit,
    modifier: Modifier,
    domStorageEnabled: Boolean? = null,
    onPageCommitVisible: ((url: String) -> Unit)? = null
) {

    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    // A new client is built on every recomposition. Only the one built when factory runs is
    // attached, so later callback lambdas do not reach the WebView.
    val webViewClient = LoadingWebViewClient(
        isError = isError,
        isLoading = isLoading,
        context = context,
        onPageCommitVisible = onPageCommitVisible,
        webView = webView,
        shouldOverrideUrlLoading = shouldOverrideUrlLoading,
        createAdUnitJs = createAdUnitJs,
        onPageLoaded = onPageLoaded,
    )

    if (!LocalInspectionMode.current) {
        AndroidView(
            factory = {
                val container = FrameLayout(context)
                val isDarkTheme =
                    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                webView.apply {
                    this.webViewClient = webViewClient
                    this.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    settings.apply {
                        javaScriptEnabled = true
                        // The suffix is appended to the user agent value the settings hold at this
                        // point.
                        this.userAgentString =
                            "$userAgentString/servicetoday/${context.getVersionName()}(background)"
                        // Compatibility mode lets the WebView load some insecure subresources on
                        // secure pages.
                        this.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        applyForceDark(isDarkTheme)
                    }
                    // A null value leaves the WebView's existing DOM storage setting as it is.
                    if (domStorageEnabled != null) {
                        settings.domStorageEnabled = domStorageEnabled
                    }
                    // The WebView must not already have a parent, because addView throws
                    // IllegalStateException in that case.
                    container.addView(this)
                }
                container
            },
            modifier = modifier,
            update = { view ->
                val wv = view.getChildAt(0) as? WebView
                if (url != null && wv != null) {
                    // This runs after factory and again whenever update is re-invoked on
                    // recomposition, so the same URL can be loaded again. A null url keeps the
                    // current page.
                    wv.loadUrl(url)
                }
            },
        )
    }

    LoadingLayout(
        isLoading = isLoading.value,
        isError = isError.value,
        onClickReload = { webView.reload() }
    )
}
