/*
 * Supplies WebViews for article pages and fills them with HTML. It keeps weak references to each
 * WebView it creates, an in-memory URL-to-HTML cache, and the last URL requested for each view.
 * Subclasses call acquireWebView, then loadHtml. loadHtml records the URL, then either loads
 * cached HTML at once or fetches it with OkHttp, traced by Firebase Performance. The response is
 * read off the main thread and display is posted to the main thread, so a stale response does not
 * replace newer content.
 */
package com.lanretix.pass.launcher.ui.articleDetail.renderer

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.lanretix.pass.launcher.extension.applyForceDark
import com.lanretix.pass.launcher.extension.getVersionName
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

abstract class BaseArticleWebViewPool(
    private val okHttpClient: OkHttpClient
) {

    // 未使用のWebViewを参照する
    /** 使い回しできるWebViewインスタンスのプール */
    private val pool = ArrayList<WeakReference<WebView>>()

    // URLとHTML本体の対応情報。メモリリークに注意のため、keyを弱参照で保持するWeakHashMapを使う
    /** キャッシュされているHTML本体 */
    private val htmls = WeakHashMap<String, String>()

    /** Response処理の対応で必要となるメインスレッド */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** WebViewごとに最後に要求されたURL */
    private val requestedUrls = WeakHashMap<WebView, String>()


    /**
     * [url]に対する、キャッシュ済みのHTML本体を返す。
     * 無い場合は、空文字列を返す。
     */
    private fun getCachedHtml(url: String): String {
        // An empty string means a miss, so loadHtml treats an empty cached body the same as no
        // entry and fetches again.
        return htmls[url] ?: ""
    }


    /**
     * [contentUrl]からHTML本体を取得してキャッシュし、メインスレッドで[webView]に読み込ませる。
     */
    private fun fetchHtml(
        contentUrl: String,
        webView: WebView
    ) {
        val request = Request.Builder().url(contentUrl).build()
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
            // Failed requests are ignored, and the view keeps whatever it showed before.
            override fun onFailure(call: Call, e: IOException) = Unit
            override fun onResponse(call: Call, response: Response) {
                // メインスレッドで表示させる（処理の切り替え）
                val html = response.body!!.string()

                // Only successful responses are cached, but the body of an unsuccessful one is
                // still posted to the view below.
                if (response.isSuccessful) htmls[contentUrl] = html
                mainHandler.post {
                    // Skips the load if loadHtml has since asked this view for a different URL.
                    if (requestedUrls[webView] != contentUrl) return@post
                    // 次に入る画面へ渡す
                    webView.loadDataWithBaseURL(contentUrl, html, "text/html", "utf-8", null)
                }
            }
        })
    }


    /** WebView を可視化 */
    private fun makeVisible(
        webView: WebView,
        result: String
    ) {
        // The script result is not used; it only marks when the view can be shown again.
        webView.visibility = View.VISIBLE
    }


    /**
     * WebView インスタンスを構築して返す。プールから再利用できるものがあればそれを返す。
     */
    protected fun acquireWebView(context: Context): WebView {
        // The night flag is derived from the masked uiMode and applied through applyForceDark to
        // both reused and new views.
        val uiNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNightMode = uiNightMode == Configuration.UI_MODE_NIGHT_YES

        // 未参照のWebViewプールから検索する
        pool.forEach { reference ->
            val webView = reference.get()
            // The first entry in list order that is still alive and detached is reused. Its
            // loading is stopped, it is cleared and hidden, and it is shown again only after the
            // hiding script's callback runs.
            if (webView != null && webView.parent == null) {
                // release the potential work and reset some values for reuse:
                webView.stopLoading()
                webView.clearView()
                webView.visibility = View.INVISIBLE

                // hide the page content, then make the view visible once the script has run
                webView.evaluateJavascript("document.documentElement.style.visibility = \"hidden\"") { result ->
                    makeVisible(webView, result)
                }

                // make new configurations to current view:
                val settings = webView.settings
                settings.applyForceDark(isNightMode)
                return webView
            }
        }

        // android webviewの初期化
        val webView = WebView(context)
        val webViewSettings = webView.settings
        webViewSettings.apply {
            // Only newly built views get this user agent suffix and these settings. A reused view
            // keeps its earlier settings, except force dark.
            userAgentString += "/servicetoday/${context.getVersionName()}(background)"

            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            applyForceDark(isNightMode)
        }

        // 新しくプール用に登録
        pool.add(WeakReference(webView))
        return webView
    }

    protected open fun loadHtml(webView: WebView, contentUrl: String) {
        val html = getCachedHtml(contentUrl)
        // Recorded before either branch, so a still-pending fetch for an earlier URL on this view
        // is dropped by the check in fetchHtml.
        requestedUrls[webView] = contentUrl
        if (html.isNotEmpty()) {
            webView.loadDataWithBaseURL(contentUrl, html, "text/html", "utf-8", null)
        } else {
            fetchHtml(contentUrl, webView)
        }
    }
}
