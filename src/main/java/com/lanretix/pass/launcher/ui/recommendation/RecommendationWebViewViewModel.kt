/*
 * ViewModel for the recommendation WebView screen. It supplies the page URL, which is fetched from
 * the region use case on first access and then kept. It decides whether a tapped link stays in the
 * WebView or opens in the default browser, which it requests through posted navigation events. It
 * records click and view logs tagged with this screen's location, and it builds the JavaScript
 * call that passes the selected page key and app parameter to the page.
 */
package com.lanretix.pass.launcher.ui.recommendation

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.extension.isPointCouponUrl
import com.lanretix.pass.launcher.extension.isTrustedHost
import com.lanretix.pass.launcher.extension.resolveSchemeUrl
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase
import com.lanretix.pass.launcher.usecase.RegionUseCase
import com.lanretix.pass.launcher.util.AwsConfig
import com.lanretix.pass.launcher.util.NavigationEvent
import com.lanretix.pass.launcher.util.navigation.NavigationAction

/**
 * レコメンド WebView 画面の ViewModel。
 * WebView 用 URL の取得、リンク遷移の判定、操作ログの記録を行う。
 * URL は初回アクセス時に一度だけ取得し、以降は同じ URL を保持する。
 *
 * @param useCase WebView 用 URL を提供するユースケース。
 */
class RecommendationWebViewViewModel(
    private val useCase: RegionUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val adIdUseCase: PageSettingsUseCase,
) : BaseViewModel() {
    override fun loadData() {
    }


    /**
     * This value is read each time the injection script is built, so it is never cached.
     */
    private fun getAdId(): String = adIdUseCase.getSelectedPageKey()


    /** WebView に読み込む URL。初回アクセス時に 1 回だけ取得して保持する。 */
    private val lazyUrl: String by lazy { useCase.getRegion() }

    /** true でリロードを指示する。*/
    val reload = MutableLiveData<Boolean>()

    fun logReturnButtonClick() {
        logClick("return_button")
    }

    fun doNothing() {
    }

    /**
     * The screen location is the "_transition" variant, and the tapped URL is stored as the log's
     * element.
     */
    fun logTransitionView(url: String) {
        logView(
            screenLocation = transitionLocation,
            sourceLocation = location.logLocation,
            elementLocation = url
        )
    }

    /**
     * クリックログを記録する。画面ロケーション未指定時はこの画面のロケーションを使う。
     */
    fun logClick(target: String, screenLocation: String? = null) {
        appLogUseCase.recordEvent(Click(screenLocation ?: location.logLocation, target))
    }

    /**
     * 表示ログを記録する。画面ロケーション未指定時はこの画面のロケーションを使う。
     */
    fun logView(
        screenLocation: String? = null,
        sourceLocation: String,
        elementLocation: String? = null
    ) {
        appLogUseCase.recordEvent(
            View(
                location = screenLocation ?: location.logLocation,
                sourceLocation = sourceLocation,
                url = elementLocation,
            )
        )
    }

    /** ツールバーの戻るボタンの表示有無。*/
    val isShowToolBarBackButton = MutableLiveData(false)

    /** この画面のログ用ロケーション。 */
    override val location: Location
        get() = Location.Recommendation

    /**
     * This is computed once when the object is created. It works here because location is a getter
     * that returns a constant. For example, a log location of "x" gives "x_transition".
     */
    private val transitionLocation = location.logLocation + "_transition"

    /** WebView 内で扱う対象のホスト一覧 */
    private val hostListTargetWebView: List<String> = listOf<String>(
        "tg.socdm.com"
    )

    /**
     * WebView 内のリンクが指定されたときの対応。
     * 信頼済みホストまたはポイントクーポンの URL はクリックログを記録し、
     * 対象ホストでなければブラウザ遷移して true を返す。対象ホストなら false を返す。
     * 対応スキームの URL はクリックログを記録してブラウザ遷移し、true を返す。
     * それ以外は false。
     *
     * @param url オーバーライド対象の URL 文字列。
     * @return アプリ側で遷移を処理したとき true、それ以外は false。
     */
    fun shouldOverrideUrl(url: String): Boolean {
        val uri = Uri.parse(url) ?: return false

        // A host matches when it contains a listed entry as a substring, so "a.tg.socdm.com"
        // counts as a match. A URI with no host never matches.
        val isTargetWebView =
            hostListTargetWebView.any { host -> uri.host?.contains(host) ?: false }

        // Branch order matters. A trusted or point-coupon URL takes the first branch even if it
        // also has a supported scheme, so it can stay in the WebView.
        return when {
            // 信頼済みホストまたはポイントクーポン URL の場合
            uri.host?.isTrustedHost() == true || uri.isPointCouponUrl() -> {
                logClick(uri.toString(), transitionLocation)
                // 処理対象ではない場合はブラウザで開く
                if (!isTargetWebView) {
                    postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(uri.toString())))
                    true
                } else {
                    // Returning false lets the WebView load the target-host page itself.
                    false
                }
            }
            // 対応スキームの URL の場合はブラウザ遷移する
            uri.resolveSchemeUrl() != null -> {
                logClick(uri.toString(), transitionLocation)
                // These URLs are always handed to the browser, whatever their host.
                postEvents(NavigationEvent.Navigate(NavigationAction.DefaultBrowser(uri.toString())))
                true
            }
            // それ以外は処理しない
            else -> false
        }
    }

    /**
     * ページのリロードを指定し、リロードが実行されたことをログに記録する。
     */
    fun reloadPage() {
        // postValue allows this call from any thread. The observer receives true only after the
        // main thread processes the update.
        reload.postValue(true)
        logClick("reload_button")
    }

    /**
     * 戻るボタン押下時にログを記録する。
     */
    override fun onBackPressed() {
        logClick("android_return_button")
    }

    /**
     * 広告IDとアプリのパラメータを JavaScript のグローバル関数で渡すスクリプトを取得する。
     */
    fun getInjectionScript(): String {
        // Both values are inserted between single quotes as the two arguments of the page's global
        // function.
        return "window.setParamsForAndroidApp('${getAdId()}','${AwsConfig.getAppParameter()}');"

    }

    /** WebView に読み込む URL。初回アクセス時に取得され、以降は同じ値を返す。 */
    fun getUrl() = lazyUrl


}
