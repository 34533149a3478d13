/*
 * Counts article impressions in memory, logs each one as an analytics event, and sends a one-off
 * event when the fifteenth impression falls on the day after the first launch. refreshArticles
 * restores the count from storage and loadArticles writes it back, so the count carries across
 * sessions only when both are called. Reaching fifteen on the launch day stores a pending flag
 * instead. A later refreshArticles on day one then sends the event and clears the flag.
 */
package com.lanretix.pass.launcher.usecase

import androidx.core.os.bundleOf
import com.lanretix.pass.launcher.entity.Article
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.FirebaseRepository
import com.lanretix.pass.launcher.repository.IdRepository
import java.util.Date

class ArticleImpressionUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository,
    private val idRepository: IdRepository,
    private val firebaseRepository: FirebaseRepository,
    private val adjustUseCase: PermissionUseCase,
) : ArticleActionUseCase {

    /**
     * Starts at zero, so impressions counted before refreshArticles runs are added to zero, not to
     * the stored total.
     */
    private val _impressionCount = MutableStateFlow(0)

    // Whole days since the first launch, or -1 when no first launch date is stored
    private suspend fun getDaysSinceFirstLaunch(): Int {
        val firstLaunchDate = deviceDataRepository.getActivateDate().first() ?: return -1
        val currentTime = Date().time
        val diffInMillis = currentTime - firstLaunchDate.time
        // Integer division truncates, so 36 hours (129,600,000 ms) gives day 1.
        return (diffInMillis / (1000 * 60 * 60 * 24)).toInt()
    }

    private suspend fun sendTwoDayFifteenImpression() {
        firebaseRepository.logEvent(
            "two_day_article_fifteen_imp",
            bundleOf("user_id" to idRepository.getUserId())
        )
        adjustUseCase.checkPermissions()
    }

    override suspend fun loadArticles() {
        deviceDataRepository.saveArticleImpCount(_impressionCount.value)
    }

    override suspend fun refreshArticles() {
        _impressionCount.value = deviceDataRepository.observeArticleImpCount().first()?:0
        val flag = deviceDataRepository.observeCompleteTwoDaysFifteenArticleImp().first()
        if (flag != true) return
        if (getDaysSinceFirstLaunch() == 1) {
            sendTwoDayFifteenImpression()
            deviceDataRepository.saveCompleteTwoDaysFifteenArticleImp(false)
        }
    }

    override suspend fun markArticleRead(article: Article) {
        _impressionCount.value += 1
        firebaseRepository.logEvent(
            "article_impression",
            bundleOf("user_id" to idRepository.getUserId())
        )
        // Only the increment that lands exactly on fifteen goes on to the day check.
        if (_impressionCount.value != 15) return

        when (getDaysSinceFirstLaunch()) {
            in Int.MIN_VALUE..0 -> {
                deviceDataRepository.saveCompleteTwoDaysFifteenArticleImp(true)
            }
            1 -> {
                sendTwoDayFifteenImpression()
            }
        }
    }
}
