/*
 * Loads one tab's articles and its list ads, and builds ad click-logging callbacks, all through
 * the enclosing instance's call and repository helpers. The article load first fetches a per-tab
 * cookie and passes it on. On success it forwards the dashboard, and on failure it logs an
 * exception and sometimes an app log entry. The ad load picks video types from an A/B flag, loads
 * stubs and stores them under the tab. Both loaders return the DataResult unchanged, so callers
 * still handle success and failure.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.result.DataResult
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import com.lanretix.pass.launcher.entity.ArticleList
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.extension.formatDateOrDefault
import com.lanretix.pass.launcher.log.entity.ArticleReadError
import com.lanretix.pass.launcher.util.FeatureFlag
import kotlinx.coroutines.flow.first

/**
 * タブ別の記事データと広告を読み込むUseCase。
 */
class ArticleTabUseCase {

    /**
     * 指定したタブの記事データを読み込む。
     */
    inner class LoadArticlesCoroutine(
        private val authToken: String,
        private val tabId: Int,
        private val conversionParam: String,
        private val location: Location
    ) {
        /**
         * 記事の取得結果を返す。<br>
         */
        suspend operator fun invoke(): DataResult<*> {

            // The cookie must be fetched before the load call, because it is passed in as the
            // fourth argument.
            val vtktCookie = callGetVtktCookie(tabId)  // vtktのcookie取得

            // 記事の読み込み
            val result = callLoadArticlesByLocation(authToken, tabId, null, vtktCookie, conversionParam)
            when (result) {
                is DataResult.Success<*> -> {
                    // This cast assumes a success payload is always an ArticleList; any other type
                    // throws ClassCastException.
                    val data = result.data as ArticleList
                    // ダッシュボードの更新
                    if (tabId == 1) {
                        // Only tab 1 refreshes the dashboard; tab 2, for example, skips this step.
                        callUpdateDashboard(data.dashboard)
                    }
                    // Runs for every tab on success, unlike the dashboard update.
                    callLogWeatherLocation(tabId, data.dashboard)
                }
                is DataResult.Failure -> {
                    // 取得失敗時
                    val log = "articles load error :" + result.message
                    // The exception is only created for logging and is never thrown.
                    getFirebaseRepository().logException(IllegalStateException(log))

                    // 項目が空でない場合のみ読み込みエラーを記録する
                    if (getItems().isNotEmpty()) {
                        getAppLogUseCase().log(ArticleReadError(location.logLocation, result.code, result.message))
                    }
                }
            }
            return result
        }
    }

    /**
     * 記事間ビデオ広告を読み込む
     */
    inner class LoadVideoAdsCoroutine(
        private val location: Location,
        private val adId: String,
        private val tabId: Int
    ) {
        suspend operator fun invoke(): DataResult<*> {
            // When the flag is off, an empty array means no video types are accepted.
            val videoTypes = if (getAbTestRepository().isEnabled(FeatureFlag.enable_video_branodex_ads)) {
                arrayOf(AcceptVideo.LIST)
            } else {
                arrayOf()
            }

            val userId: Long = getIdRepository().getUserId()
            // first() reads only the current emission; a null value gives an empty string.
            val lastUpdate: String = getDeviceDataRepository().getLastUpdate().first()?.formatDateOrDefault() ?: ""

            val result = callLoadAdStubs(userId, lastUpdate, location, adId, videoTypes)
            if (result is DataResult.Success<*>) {
                // This unchecked cast is reached only on success, so a failure leaves the map
                // untouched.
                callUpdateLargeAdMap(tabId, result.data as MutableList<ListAdStub>)
            }
            return result
        }
    }
    
    /**
     * 大きい広告として位置0で広告のログ処理を呼び出す
     */
    inner class AdShowAction(
        private val adStub: AdStub,
        private val viewLocation: String
    ): () -> Unit {
        override fun invoke() {
            // The index is fixed at 0 and large is true, whatever position the stub occupies.
            callLogAdClick(adStub, 0, viewLocation, isLarge = true)
        }
    }
    
    /**
     * コンテンツ間広告のログ処理を呼び出す
     */
    inner class ListAdShowAction(
        private val listAdStub: ListAdStub,
        private val index: Int,
        private val viewLocation: String,
        private val isLargeAd: Boolean
    ): () -> Unit {
        override fun invoke() {
            callLogAdClick(listAdStub, index, viewLocation, isLargeAd)
        }
    }
    
}
