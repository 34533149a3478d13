/*
 * Builds the recommendation screen from two Compose pieces: a top bar whose back button follows a
 * LiveData flag and whose action button reloads, and a box that hosts a caller-supplied WebView
 * through WebViewLayout. Sizes come from an optional action bar height in pixels, converted with
 * the current density, with fixed dp values used when it is absent. Click and page callbacks are
 * passed through to the caller without extra logic, apart from the back-button guard.
 */
package com.lanretix.pass.launcher.ui.recommendationWebView

import com.lanretix.pass.launcher.ui.composable.getColor
import android.webkit.WebView
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.WebViewLayout

/**
 * Renders the toolbar; the back flag is read again at click time, so a hidden button swallows taps
 * instead of calling onClickBack.
 */
@Composable
fun RecommendationToolBar(
    actionBarHeightPx: Int?,
    isShowBackButtonLiveData: LiveData<Boolean>,
    onClickBack: () -> Unit,
    onClickReload: () -> Unit
) {
    // The state is null until the LiveData holds a value, and null is treated like false for both
    // visibility and clicks.
    val isShowBackButtonState = isShowBackButtonLiveData.observeAsState()
    val density = LocalDensity.current
    // Pixels become dp through the density, e.g. 168 px at density 3.0 gives 56.dp; without a
    // height the bar is 58.dp tall.
    val backIconHeight: Dp = actionBarHeightPx?.let {
        with(density) { it.toDp() }
    } ?: run {
        58.dp
    }
    // The background color changes with the system dark theme on recomposition.
    val backgroundColor = AppColor.PRIMARY.getColor(isSystemInDarkTheme())
    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(backIconHeight)
    TopAppBar(
        title = RecommendationWebViewSingletons.lambda1,
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = {
                    val v = isShowBackButtonState.value
                    if (v == true) {
                        // This guard is needed because alpha 0 leaves the button in place and
                        // still clickable.
                        onClickBack()
                    }
                },
                // The back button keeps its place in the bar and is only made transparent when hidden
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .padding(
                        start = 4.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .alpha(if (isShowBackButtonState.value == true) 1.0f else 0.0f),
                content = RecommendationWebViewSingletons.lambda2
            )
        },
        actions = {
            RecommendationWebViewRefreshIcon { onClickReload() }
        },
        backgroundColor = backgroundColor,
        elevation = 6.dp
    )
}

@Composable
fun RecommendationWebView(
    actionBarHeight: Int?,
    webView: WebView,
    url: String?,
    createAdUnitJs: () -> String,
    shouldOverrideUrlLoading: (String) -> Boolean,
    onPageLoaded: (String) -> Unit,
    onPageCommitVisible: (String) -> Unit
) {
    // The action bar height, or 64.dp when absent, is used as bottom padding, so the web content
    // stops that far above the bottom edge; 192 px at density 3.0 also gives 64.dp.
    val topPadding: Dp = actionBarHeight?.let {
        with(LocalDensity.current) { it.toDp() }
    } ?: run {
        64.dp
    }
    val modifier: Modifier = Modifier
        .fillMaxSize()
        .padding(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = topPadding
        )
    Box(
        modifier = modifier
    ) {
        // WebViewLayout fills the padded box; the WebView instance and all callbacks come from the
        // caller and are forwarded unchanged.
        WebViewLayout(
            webView = webView,
            url = url,
            createAdUnitJs = { createAdUnitJs() },
            shouldOverrideUrlLoading = shouldOverrideUrlLoading,
            onPageLoaded = { onPageLoaded(it) },
            modifier = Modifier.matchParentSize(),
            onPageCommitVisible = { onPageCommitVisible(it) }
        )
    }
}

/**
 * Reload button with the same 40.dp size as the back button, plus 8.dp end padding to keep it off
 * the bar's edge.
 */
@Composable
fun RecommendationWebViewRefreshIcon(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .width(40.dp)
            .height(40.dp)
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 0.dp
            ),
        content = RecommendationWebViewSingletons.lambda3
    )
}
