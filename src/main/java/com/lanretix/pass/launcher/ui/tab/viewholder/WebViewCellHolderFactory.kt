/*
 * Shows a WebViewCell in a list row through a WebView, with an error panel and a retry tap.
 * bindItem reads the night-mode setting and then calls resizeWebView, which sizes the views and
 * installs a fresh WebViewClient and settings. It then calls loadCell, which sets the background
 * color and starts a load only when the URL differs from the page the WebView already shows. Views
 * stay hidden during a load. The client's hasError flag decides whether onPageFinished reveals the
 * page, or whether a main-frame error shows contentLayout with a retry target.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.databinding.HomeContentBinding2
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.entity.WebViewCell
import com.lanretix.pass.launcher.extension.applyForceDark
import com.lanretix.pass.launcher.extension.getVersionName
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder
import com.lanretix.pass.launcher.util.DpConverter
import timber.log.Timber
import kotlin.math.min

@Suppress("FunctionName")
internal object WebViewCellHolderFactory {

    fun create(inflater: LayoutInflater, parent: ViewGroup): BaseBindingViewHolder {
        val binding = HomeContentBinding2.inflate(inflater, parent, false)
        return WebViewCellViewHolder(parent, binding)
    }

    internal class WebViewCellViewHolder(
        private val parent: ViewGroup,
        binding: HomeContentBinding2
    ) : BaseBindingViewHolder(binding) {

        /**
         * The cast holds because the constructor only ever receives a HomeContentBinding2.
         */
        private val cellBinding: HomeContentBinding2
            get() = binding as HomeContentBinding2

        /**
         * callOnClick runs the row's own click listener, if one is set, so taps on the overlay act
         * like taps on the row.
         */
        private fun onRootClick(@Suppress("UNUSED_PARAMETER") v: View) {
            itemView.callOnClick()
        }

        private fun loadCell(
            item: WebViewCell,
            darkMode: Boolean
        ) {
            // 背景色を設定する
            try {
                // Color.parseColor throws IllegalArgumentException for strings it cannot read. The
                // catch logs the error and leaves the previous background in place.
                val color = if (darkMode) item.colorCodeForDarkMode else item.colorCode
                cellBinding.errorContainer.setBackgroundColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
            // まだ同じコンテンツが表示されていないのなら、ロードする
            if (cellBinding.webView.originalUrl != item.displayUrl) {
                // The WebView and background stay invisible until onPageFinished reveals them, and
                // the error panel is removed. When the URL already matches, nothing reloads, so
                // rebinding the same cell keeps the page shown.
                cellBinding.webView.visibility = View.INVISIBLE
                cellBinding.errorContainer.visibility = View.INVISIBLE
                cellBinding.contentLayout.visibility = View.GONE
                cellBinding.webView.loadUrl(item.displayUrl)
            }
        }

        private fun resizeWebView(content: WebViewCell, isDarkMode: Boolean) {
            val context = parent.context
            val size = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
                .getSize(size)
            // The width is capped at the screen width. For example, 400 dp at a density of 3 gives
            // 1200 px, which a 1080 px screen cuts to 1080.
            val maxWidth = DpConverter.dpToPx(context, content.maxWidth.toFloat()).toInt()
            val displayWidth = min(size.x, maxWidth)
            val displayHeight = DpConverter.dpToPx(context, content.height.toFloat()).toInt()

            /* WebView */

            // Size
            val webviewLayoutParams = cellBinding.webView.layoutParams
            // The size is applied only when the parent layout uses FrameLayout params; otherwise
            // the WebView keeps its size.
            if (webviewLayoutParams is FrameLayout.LayoutParams) {
                webviewLayoutParams.width = displayWidth
                webviewLayoutParams.height = displayHeight
            }
            // Divider
            val dividerLayoutParams = cellBinding.divider.layoutParams
            if (dividerLayoutParams is FrameLayout.LayoutParams) {
                dividerLayoutParams.width = displayWidth
                dividerLayoutParams.height = displayHeight
            }
            // Error
            val layoutParams = cellBinding.contentLayout.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.height = displayHeight
            }
            // The params were changed in place, so each view must request a new layout itself.
            cellBinding.webView.requestLayout()
            cellBinding.divider.requestLayout()
            cellBinding.contentLayout.requestLayout()

            // Chrome client
            cellBinding.webView.webChromeClient = WebViewChromeClient()

            // WebView
            cellBinding.webView.webViewClient = object : WebViewClient() {

                // hasError belongs to this client instance. Each bind installs a new client, so it
                // starts false.
                private var hasError: Boolean = false

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView load every navigation itself, inside the
                    // cell.
                    return false
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Errors from subresources are only logged; only a main-frame error replaces
                    // the page with the error panel.
                    val isMainFrame = request?.isForMainFrame ?: false
                    Timber.e("[WebViewCell] onReceivedHttpError#code:${errorResponse?.statusCode}")
                    if (!isMainFrame) {
                        return
                    }
                    hasError = true
                    showError(view)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    val isMainFrame = request?.isForMainFrame ?: false
                    val message = error?.description
                    val errorCode = error?.errorCode
                    Timber.e("[WebViewCell] onReceivedError#code:$errorCode message:$message")
                    if (!isMainFrame) {
                        return
                    }
                    hasError = true
                    showError(view)
                }

                private fun showError(view: WebView?) {
                    // Loading a blank data page clears the failed page. Its data: URL is why
                    // onPageStarted leaves hasError set, so the WebView stays hidden when that
                    // blank page finishes.
                    view?.loadData("", "text/plain", "utf8")
                    cellBinding.errorContainer.visibility = View.INVISIBLE
                    // The retry listener captures this bind's content, so a retry reloads the URL
                    // the cell held when the error occurred.
                    cellBinding.subtitleText.setOnClickListener { v -> retry(view, content, v) }
                    cellBinding.contentLayout.visibility = View.VISIBLE
                }

                private fun retry(view: WebView?, content: WebViewCell, @Suppress("UNUSED_PARAMETER") v: View) {
                    // The reload's onPageStarted gets an http URL, which clears hasError, so a
                    // successful retry reveals the page again.
                    cellBinding.contentLayout.visibility = View.INVISIBLE
                    view?.loadUrl(content.displayUrl)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (url?.startsWith("data:") != true) hasError = false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Skipping the reveal after an error keeps the error panel in view instead of
                    // the blank page.
                    if (hasError) {
                        return
                    }
                    cellBinding.webView.visibility = View.VISIBLE
                    cellBinding.errorContainer.visibility = View.VISIBLE
                }
            }

            // Settings
            val webSettings = cellBinding.webView.settings
            webSettings.useWideViewPort = true
            // JavaScript is on and DOM storage is off for every cell page.
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false

            webSettings.domStorageEnabled = false
            val version = context.getVersionName()
            // The app version and a background tag are appended once to the current user agent,
            // giving "<current UA>/servicetoday/<versionName>(background)".
            val suffix = "/servicetoday/$version(background)"
            // The settings stay with the WebView across rebinds, so without the endsWith check
            // each bind would append the suffix again.
            val ua = webSettings.userAgentString.let { if (it.endsWith(suffix)) it else it + suffix }
            webSettings.userAgentString = ua
            webSettings.setSupportZoom(false)
            webSettings.applyForceDark(isDarkMode)
        }

        /**
         * Adds nothing to WebChromeClient, so the default browser-chrome behavior applies.
         */
        internal class WebViewChromeClient : WebChromeClient()

        override fun bind(dataBinding: ViewDataBinding, item: Any?, position: Int) {
            /**
             * The casts throw ClassCastException if the adapter pairs this holder with another
             * binding or item type.
             */
            bindItem(dataBinding as HomeContentBinding2, item as TabListRowItem, position)
        }

        protected fun bindItem(itemBinding: HomeContentBinding2, item: TabListRowItem, position: Int) {
            val parent = this.parent
            // Any other item type returns before anything is touched, so the views keep their
            // previous state.
            val webViewCell = (item.listItem as? ListItem.WebViewCellItem)?.content ?: return
            // Clicks on the divider overlay are forwarded to the row itself
            itemBinding.divider.setOnClickListener(this::onRootClick)
            val config = parent.context.resources.configuration
            // Infix and binds tighter than ==, so the night bits are masked out before the
            // comparison.
            val isDarkMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            val content = webViewCell
            // Resizing first installs the new client and settings before loadCell calls loadUrl,
            // so the new load's callbacks reach that client.
            resizeWebView(content, isDarkMode)
            loadCell(content, isDarkMode)
        }
    }
}
