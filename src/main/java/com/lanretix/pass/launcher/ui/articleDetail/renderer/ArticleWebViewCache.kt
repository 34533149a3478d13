/*
 * Keeps one shared cache that maps article ids to the WebViews showing them, so an article's page
 * can be handed back instead of being built again. WebView creation, reuse and HTML loading come
 * from the pool base class. obtainWebView returns the mapped view only if it is still valid;
 * otherwise it acquires a view, starts loading and records it. releaseView only drops the mapping.
 */
package com.lanretix.pass.launcher.ui.articleDetail.renderer

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ArticleDetailFontSize
import java.util.WeakHashMap
import okhttp3.OkHttpClient
import com.lanretix.pass.launcher.R

class ArticleWebViewCache private constructor(
    okHttpClient: OkHttpClient
) : BaseArticleWebViewPool(okHttpClient) {

    // 記事IDとWebViewの対応情報。メモリリークに注意のため、keyを弱参照で保持するWeakHashMapを使う
    private val viewPerArticle = WeakHashMap<Long, WebView>()

    companion object {
        private var cached: ArticleWebViewCache? = null
        fun setInstance(instance: ArticleWebViewCache?) {
            cached = instance
        }

        // A null article gives an empty string, and a null contentUrl is parsed as empty. When
        // fontSize is given, its toString value is added as the font_size query parameter, so a
        // content URL of /a with size X becomes /a?font_size=X.
        fun buildContentUrl(article: Article?, fontSize: ArticleDetailFontSize?): String {
            if (article == null) return ""
            return Uri.parse(article.contentUrl ?: "").buildUpon()
                .apply {
                    if (fontSize != null) {
                        appendQueryParameter("font_size", fontSize.toString())
                    }
                }
                .build()
                .toString()
        }

        // Only the first call builds the instance with the given client. Later calls return the
        // stored instance and ignore their argument.
        fun getOrCreateInstance(okHttpClient: OkHttpClient): ArticleWebViewCache {
            var instance = getCachedInstance()
            if (instance == null) {
                setInstance(ArticleWebViewCache(okHttpClient))
                instance = getCachedInstance()!!
            }
            return instance
        }

        fun getCachedInstance(): ArticleWebViewCache? = cached
    }

    /**
     * The WebView itself is not destroyed. It stays in the base pool's weak list, so
     * acquireWebView can reuse it once it has no parent.
     */
    fun releaseView(article: Article) {
        val cached = viewPerArticle.containsKey(article.id)

        // 削除
        if (cached) {
            viewPerArticle.remove(article.id)
        }
    }

    fun obtainWebView(
        context: Context,
        article: Article,
        fontSize: ArticleDetailFontSize
    ): WebView {
        // ArticleIDから紐づくWebViewを取得する
        val joined = viewPerArticle[article.id]

        // タグに保持したURLと比較して有効性を判断する
        val cachedContentUrl = joined?.getTag(R.id.content_url)
        val contentUrl = buildContentUrl(article, fontSize)

        // A mapped view is reused only if it exists, has no parent and carries a tag URL equal to
        // the URL built now. A font size change alters the URL and so forces a new view. For
        // example, a tag of ?font_size=A against a request for B fails the check.
        if (!(joined != null && joined.parent == null && contentUrl == cachedContentUrl)) {
            // 新しいものを構築する
            val webView = acquireWebView(context)

            // push the content to the web view
            loadHtml(webView, contentUrl)

            // 記事と新しいWebViewとの対応情報をキャッシュする
            viewPerArticle[article.id] = webView

            // register an identifier, which describes the generated content
            webView.setTag(R.id.content_url, contentUrl)
            return webView
        }

        return joined
    }
}
