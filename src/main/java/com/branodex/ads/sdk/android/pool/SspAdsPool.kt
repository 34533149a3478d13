/*
 * Keeps a pool of ads topped up by running bid rounds over SSP ad units. Construction and every
 * poll call mediate, which returns early when no units remain, when the pool already holds
 * poolCount ads, or when a round is still active. Otherwise it launches a round that bids the
 * highest-scoring units in parallel, offers each winning ad to the inherited queue, and drops
 * failed or provider-less units from sspAdUnits. When a round ends without cancellation, mediate
 * runs again, so rounds repeat until one of those guards stops them.
 */
package com.branodex.ads.sdk.android.pool

import android.content.Context
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.service.AdGenerationAdsService
import com.branodex.ads.sdk.android.service.CriteoAdsService
import com.branodex.ads.sdk.android.service.FiveAdsService
import com.branodex.ads.sdk.android.service.GoogleAdsService
import com.branodex.ads.sdk.android.service.BranodexAdsLogger
import com.branodex.ads.sdk.android.service.PangleAdsService
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class SspAdsPool(
    private val context: Context,
    private val userId: Long,
    private val iMarkPlacement: BranodexAdsService.IMarkPlacement,
    private val poolCount: Int,
    private var sspAdUnits: List<BranodexAdsResponse.Ssp>,
    private val adGenerationAdsService: AdGenerationAdsService?,
    private val googleAdsService: GoogleAdsService?,
    private val fiveAdsService: FiveAdsService?,
    private val criteoAdsService: CriteoAdsService?,
    private val pangleAdsService: PangleAdsService?,
    private val branodexAdsLogger: BranodexAdsLogger?,
    private val logType: String,
) :
    BranodexAdsPool(), CoroutineScope {

    /**
     * Rounds run on Default threads; this context carries no Job, so launched rounds have no
     * parent here.
     */
    override val coroutineContext: CoroutineDispatcher = Dispatchers.Default

    /**
     * Holds the latest round and is read only to skip mediate while that round is running.
     */
    private var job: Job? = null

    init {
        // Starts filling as soon as the pool exists; the constructor properties that mediate reads
        // are already set.
        mediate(context, userId, iMarkPlacement)
    }

    @Synchronized
    override fun poll(): Ad? =
        super.poll().also {
            // Each ad taken may drop the pool below poolCount, so a refill is attempted; while a
            // round runs it is skipped, and the finished round's follow-up mediate re-checks the
            // size.
            mediate(context, userId, iMarkPlacement)
        }

    @Synchronized
    private fun mediate(
        context: Context,
        userId: Long,
        placement: BranodexAdsService.IMarkPlacement,
    ) {
        if (sspAdUnits.isEmpty()) {
            BranodexAdsService.logDebug(
                "BranodexAdsService",
                "cancel $logType reason: ad units is empty"
            )
            return
        }
        // Example: poolCount 3 with 3 ads queued returns here; after one poll leaves 2 ads, a
        // round may start.
        if (size() >= poolCount) {
            BranodexAdsService.logDebug(
                "BranodexAdsService",
                "cancel $logType reason: v3SspPool is fill"
            )
            return
        }
        if (job?.isActive == true) {
            BranodexAdsService.logDebug(
                "BranodexAdsService",
                "cancel $logType reason: mediation executing"
            )
            return
        }
        val newJob = launch {
            BranodexAdsService.logDebug(
                "BranodexAdsService",
                "start $logType: ${sspAdUnits.map { Triple(it.type, it.adUnitId, it.score) }}"
            )
            // Example: scores 5, 4, 3, 2, 1 with poolCount 3 bid only 5, 4 and 3, however many ads
            // are already queued.
            val ssps = sspAdUnits.sortedByDescending { it.score }.take(poolCount)
            val deferreds = ssps.map { ssp ->
                async {
                    val requestId = UUID.randomUUID().toString()
                    val adProvider = createAdProvider(
                        ssp,
                        context,
                        requestId,
                        userId,
                        placement
                    )
                    BranodexAdsService.logDebug(
                        "BranodexAdsService",
                        "start $logType ssp: ${ssp.type} score: ${ssp.score} adUnitId: ${ssp.adUnitId}"
                    )
                    // A null provider gives a null response, which marks the unit for removal
                    // below and skips its logging.
                    val response = adProvider?.let { bidResponse(it, ssp.adUnitId, ssp) }
                    Triple(response, requestId, adProvider?.impressionId)
                }
            }
            // awaitAll keeps the order of deferreds, so responses[i] belongs to ssps[i] in the
            // filter below.
            val responses = deferreds.awaitAll()
            // Units whose type has no provider are dropped, so the refill loop does not repeat them.
            sspAdUnits = sspAdUnits - ssps.filterIndexed { i, _ -> responses[i].first == null }.toSet()
            responses.forEach { (response, requestId, impressionId) ->
                if (response != null) {
                    BranodexAdsService.logDebug(
                        "BranodexAdsService",
                        "finish $logType result: ${response.result} ssp: ${response.result.ssp.type} score: ${response.result.ssp.score} adUnitId: ${response.result.ssp.adUnitId}"
                    )
                    // A success grows the pool, and a failure removes that unit so later rounds
                    // stop bidding it. Example: with units A(5) and B(3) and poolCount 2, A wins
                    // and B fails, so the pool holds 1 ad, units become [A], and the next round
                    // bids A again.
                    when (val result = response.result) {
                        is SspAdProvider.BidResult.Success -> offer(result.ad)
                        is SspAdProvider.BidResult.Failure -> sspAdUnits =
                            sspAdUnits - result.ssp
                    }
                    // Latency is the wall-clock milliseconds around the bid call.
                    branodexAdsLogger?.sendV3ResponseLog(
                        response.result,
                        (response.endTime - response.startTime).toFloat(),
                        requestId,
                        impressionId
                    )
                }
            }
        }
        job = newJob
        // Start another round when this one ends, unless it was cancelled.
        newJob.invokeOnCompletion { throwable ->
            if (newJob.isCancelled.not()) {
                // This call re-checks all three guards, so the chain of rounds ends once units run
                // out or the pool is full; job still refers to the finished round, which is no
                // longer active.
                mediate(context, userId, placement)
            } else {
                BranodexAdsService.logDebug(
                    "BranodexAdsService",
                    "$logType is cancelled by $throwable"
                )
            }
        }
    }

    /**
     * Times only the bid call itself, so the logged latency excludes provider creation.
     */
    private suspend fun bidResponse(
        adProvider: SspAdProvider,
        adUnitId: String,
        ssp: BranodexAdsResponse.Ssp,
    ): V3SspBidResponse {
        val startTime = System.currentTimeMillis()
        val result = adProvider.bid(adUnitId, ssp)
        val endTime = System.currentTimeMillis()
        return V3SspBidResponse(startTime, endTime, result)
    }

    private data class V3SspBidResponse(
        val startTime: Long,
        val endTime: Long,
        val result: SspAdProvider.BidResult,
    )

    /**
     * Picks the service that matches ssp.type, and the arguments differ: adgeneration also gets
     * userId, google gets the placement, and five, criteo and pangle get only ssp, context and
     * requestId.
     */
    private fun createAdProvider(
        ssp: BranodexAdsResponse.Ssp,
        context: Context,
        requestId: String,
        userId: Long,
        iMarkPlacement: BranodexAdsService.IMarkPlacement,
    ): SspAdProvider? {
        /**
         * A type whose service is null yields no provider. Its unit is removed from sspAdUnits
         * after the round.
         */
        return when (ssp.type) {
            BranodexAdsResponse.Ssp.Type.adgeneration -> adGenerationAdsService?.createProvider(
                ssp,
                context,
                requestId,
                userId
            )
            BranodexAdsResponse.Ssp.Type.google -> googleAdsService?.createProvider(
                ssp,
                context,
                requestId,
                iMarkPlacement
            )
            BranodexAdsResponse.Ssp.Type.five -> fiveAdsService?.createProvider(
                ssp,
                context,
                requestId
            )
            BranodexAdsResponse.Ssp.Type.criteo -> criteoAdsService?.createProvider(
                ssp,
                context,
                requestId
            )
            BranodexAdsResponse.Ssp.Type.pangle -> pangleAdsService?.createProvider(
                ssp,
                context,
                requestId
            )
        }
    }
}
