/*
 * Keeps a list of pending SSP entries and requests bids from them. prefetchSspAds picks the
 * highest-scoring entries up to a count, and startMediation picks every entry whose score meets a
 * threshold. Both pick on the background executor and then replace the pending list with the
 * entries not picked, so a later call skips them. requestSsp finds a provider for each picked
 * entry, runs its bid in a coroutine and passes the result and the elapsed milliseconds to the
 * callback.
 */
package com.branodex.ads.sdk.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MediationService(
    private val logger: (String, String) -> Unit,
    ssps: List<BranodexAdsResponse.Ssp>,
    private val backgroundWorkExecutor: (work: Runnable) -> Unit,
    private val adProviders: (BranodexAdsResponse.Ssp.Type, BranodexAdsResponse.Ssp.Format) -> SspAdProvider?,
) : CoroutineScope {

    /**
     * Coroutines launched by requestSsp start on the main thread, so bid results reach the
     * callback there. The failure for a missing provider reaches it on the executor's thread
     * instead.
     */
    override val coroutineContext = Dispatchers.Main

    private var pendingMediationSsps = ssps

    /**
     * プリフェッチ
     *
     * @param prefetchCount プリフェッチする件数
     */
    fun prefetchSspAds(
        prefetchCount: Int,
        callback: (SspAdProvider.BidResult, Number) -> Unit,
    ) {
        backgroundWorkExecutor {
            val sortedSsps = pendingMediationSsps
                .sortedWith { o1, o2 -> compareValues(o2.score, o1.score) }
            sortedSsps
                .take(prefetchCount)
                .forEach { requestSsp(it, callback) }
            pendingMediationSsps = sortedSsps.drop(prefetchCount)
        }
    }

    private fun requestSsp(
        ssp: BranodexAdsResponse.Ssp,
        callback: (SspAdProvider.BidResult, Number) -> Unit,
    ) {
        val startTime = System.currentTimeMillis()
        val provider = adProviders(ssp.type, ssp.format)
        // With no provider for the type and format, failure is reported at once, and the elapsed
        // time is passed as a Float rather than a Long.
        if (provider == null) {
            callback(
                SspAdProvider.BidResult.Failure(ssp, Throwable("AdProvider is null")),
                (System.currentTimeMillis() - startTime).toFloat(),
            )
        } else {
            launch {
                when (val r = provider.bid(ssp.adUnitId, ssp)) {
                    is SspAdProvider.BidResult.Success -> {
                        callback(r, System.currentTimeMillis() - startTime)
                        logger("MediationService(${Thread.currentThread().name})", "successfully bidden to $ssp. ad: ${r.ad}")
                    }
                    is SspAdProvider.BidResult.Failure -> {
                        callback(r, System.currentTimeMillis() - startTime)
                        logger("MediationService(${Thread.currentThread().name})", "error: $r")
                        r.throwable.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * メディエーション
     *
     * @param minWinnerScore 勝ちとみなせる最低ns
     */
    fun startMediation(minWinnerScore: Float, callback: (SspAdProvider.BidResult, Number) -> Unit) {
        logger("MediationService(${Thread.currentThread().name})", "starting mediation")
        logger("MediationService(${Thread.currentThread().name})", "starting to find mediation target. minScore: $minWinnerScore")
        backgroundWorkExecutor {
            pendingMediationSsps
                .groupBy { ssp -> ssp.score >= minWinnerScore }
                .also { list ->
                    logger(
                        "MediationService(${Thread.currentThread().name})",
                        "successfully found mediation target. target: ${list[true]}, pend: ${list[false]}",
                    )
                }
                .let { list ->
                    list[true]?.forEach { requestSsp(it, callback) }
                    // list[false] is null when every entry met the threshold, which leaves an
                    // empty pending list.
                    pendingMediationSsps = list[false].orEmpty()
                }
        }
    }
}
