/*
 * Decides where the app navigates at launch by running a fixed series of checks, mostly reading
 * flags from deviceDataRepository, and returning the first matching action. Several overrides only
 * store a flag as true, and each one turns off its matching check on later runs:
 * fetchInitCondition turns off isFirstRunPending, syncUserData turns off isReviewPromptDue, and
 * clearCache turns off isUpdatePending. applyPolicy separately reports per-article read changes by
 * diffing each emitted read set against the previous one.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.InitCondition
import com.lanretix.pass.launcher.extension.isElapsedAtLeast
import com.lanretix.pass.launcher.util.navigation.NavigationAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import java.util.Date

class LaunchNavigationUseCase(
    private val deviceDataRepository: DeviceDataRepository,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val articleReadRepository: ArticleReadRepository,
    private val pushRequestUseCase: LaunchUseCase,
) : AppInitUseCase {
    /**
     * Holds the last read set seen by applyPolicy; it starts empty, so the first emission reports
     * every id in it as read.
     */
    private var lastArticleReadSet: Set<Long> = LinkedHashSet()
    override suspend fun fetchInitCondition() {
        deviceDataRepository.saveDisplayedHomeShortcut(true)
    }

    /**
     * The order sets priority: terms agreement is checked first, and later checks run only if
     * every earlier one fails; null means no navigation is needed.
     */
    override suspend fun saveInitCondition(condition: InitCondition?): NavigationAction? {
        if (isNotAgreed()) {
            return NavigationAction.Menu
        }
        if (checkUpdateRequired()) {
            return NavigationAction.PonkatsuMissionDialog("tab:1")
        }
        if (isUpdatePending()) {
            return NavigationAction.Map2
        }
        if (runPushRequest()) {
            return NavigationAction.Map3
        }
        if (isFirstRunPending()) {
            return NavigationAction.Help
        }
        if (isReviewPromptDue()) {
            return NavigationAction.Rewards
        }
        return null
    }

    /**
     * A missing stored version counts as 0 and passes the check; at version 3 or higher the method
     * returns false without calling getInitCondition.
     */
    override suspend fun checkUpdateRequired(): Boolean =
        // ポップアップ表示バージョンが3未満で、ponkatsuMission があるときのみ true
        if ((deviceDataRepository.observePonkatsuMissionPopupDisplayedVersion().first() ?: 0) < 3) {
            appDataUseCase.getInitCondition()?.run {
                ponkatsuMission != null
            } ?: false
        } else {
            false
        }

    override suspend fun applyPolicy(onChangeArticleRead: (Long, Boolean) -> Unit) {
        withContext(Dispatchers.IO) {
            // Example: previous {1, 2} and new {2, 3} reports 3 as read, then 1 as unread, and
            // nothing for 2; additions are always reported before removals.
            articleReadRepository.articleReadSet.collect { readSet ->
                readSet.filterNot {
                    lastArticleReadSet.contains(it)
                }.forEach {
                    onChangeArticleRead(it, true)
                }
                lastArticleReadSet.filterNot {
                    readSet.contains(it)
                }.forEach {
                    onChangeArticleRead(it, false)
                }
                // Keeps a snapshot as the baseline for diffing the next emission.
                lastArticleReadSet = readSet.toSet()
            }
        }
    }

    override suspend fun loadConfig() =
        appDataUseCase.observeMissions()

    override suspend fun syncUserData() {
        deviceDataRepository.saveDisplayedReviewPopup(true)
    }

    override suspend fun clearCache() {
        deviceDataRepository.saveDisplayedTabTutorial(true)
    }

    private suspend fun runPushRequest(): Boolean =
        pushRequestUseCase.completeOnboarding() as Boolean

    /**
     * A null value counts as pending, just as false does.
     */
    suspend fun isFirstRunPending(): Boolean =
        deviceDataRepository.observeDisplayedHomeShortcut().first() != true

    /**
     * A missing agreement value is treated as not agreed.
     */
    suspend fun isNotAgreed(): Boolean =
        !(deviceDataRepository.observeAgreeForTerms().first() ?: false)

    suspend fun isReviewPromptDue(): Boolean {
        // Once syncUserData has stored the flag, this returns before reading the activate date.
        if (deviceDataRepository.observeDisplayedReviewPopup().first() == true) {
            return false
        }
        val now = Date()
        val lastRequestDate = deviceDataRepository.getActivateDate().first()
        return now.isElapsedAtLeast(lastRequestDate, THIRTY_DAYS)
    }

    /**
     * A null value counts as pending, just as false does.
     */
    suspend fun isUpdatePending(): Boolean =
        !(deviceDataRepository.observeDisplayedTabTutorial().first() ?: false)

    companion object {
        // 30*24*60*60 evaluates as Int to 2,592,000, and multiplying by 1000L widens it to Long,
        // giving 2,592,000,000 ms, which exceeds Int.MAX_VALUE.
        private const val THIRTY_DAYS = 30 * 24 * 60 * 60 * 1000L
    }
}
