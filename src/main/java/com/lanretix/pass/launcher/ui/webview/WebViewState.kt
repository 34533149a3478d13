/*
 * Sealed web view state type whose only subtype is the Initial singleton.
 */
package com.lanretix.pass.launcher.ui.webview

sealed class WebViewState {
    object Initial : WebViewState()
}
