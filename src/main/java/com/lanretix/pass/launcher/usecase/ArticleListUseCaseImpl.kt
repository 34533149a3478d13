/*
 * Pages through the read-article history in blocks of 30 ids and resolves each block to full
 * articles through the article repository. It then appends them as rows to a state flow that
 * observeTabs exposes. deleteTab records the history size in savedItemCount and loads from offset
 * 0. fetchTabContent then loads the next page at offset requestItemCount until that counter
 * reaches the recorded size. updateTabItem drops one article from the history and from the list.
 * refreshTabs clears the history and resets both counters and the list.
 */
package com.lanretix.pass.launcher.usecase

import androidx.databinding.ObservableBoolean
import com.lanretix.pass.launcher.result.DataResult
import com.lanretix.pass.launcher.entity.Articles
import com.lanretix.pass.launcher.entity.Article
import com.lanretix.pass.launcher.entity.ListItem
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.util.IntSetting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.lanretix.pass.launcher.repository.AbTestRepository
import com.lanretix.pass.launcher.repository.ArticleReadRepository
import com.lanretix.pass.launcher.repository.ArticleRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository

class ArticleListUseCaseImpl(
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val readRepository: ArticleReadRepository,
    private val articleRepository: ArticleRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val abTestRepository: AbTestRepository
) : TabListUseCase {
    companion object {
        private const val LOAD_COUNT_LIMIT: Int = 30
    }

    /**
     * Ids requested so far, used as the next page offset. It grows before the article lookup, so a
     * failed lookup still advances it.
     */
    private var requestItemCount: Int = 0
    /**
     * History size recorded by deleteTab. It is null before the first load, and fetchTabContent
     * reads null as 0.
     */
    private var savedItemCount: Int? = null
    private val _itemList = MutableStateFlow(mutableListOf<TabListRowItem>())
    private val itemList: StateFlow<MutableList<TabListRowItem>> = _itemList

    /**
     * Rounded thumbnails are on when the A/B parameter is above 0. That parameter is read again
     * for each row.
     */
    private fun List<Article>.toTabListRows(tabId: String) = map {
        TabListRowItem(
            viewLocation = tabId,
            listItem = ListItem.ArticleListItem(it),
            isLoading = false,
            isRead = true,
            isChangeTextColor = ObservableBoolean(false),
            isUseRoundedThumbnail = abTestRepository.getIntParam(IntSetting.article_cell_miniaturization) > 0,
        )
    }

    private suspend fun loadArticles(
        offset: Int,
        tabId: String
    ): DataResult<Unit> {
        // A null result ends the load with Failure before any history page is read.
        val userId = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()
        // mapNotNull drops null entries and null ids, so a page can give fewer than 30 ids.
        val articleIds = readRepository.loadArticlePage(
            pageSize = LOAD_COUNT_LIMIT,
            offset = offset
        ).mapNotNull {  it?.id }
        // An empty page counts as success and leaves the counter and list unchanged.
        if (articleIds.isEmpty()) return DataResult.Success(Unit)
        requestItemCount += articleIds.size
        return when (val result = articleRepository.getArticleListFromIds(userId, articleIds) as DataResult<Articles>) {
            is DataResult.Success -> {
                // A new list is assigned instead of mutating the old one, because StateFlow only
                // emits values that differ from the current one.
                _itemList.value = (_itemList.value + result.data.articles.toTabListRows(tabId)).toMutableList()
                DataResult.Success(Unit)
            }

            is DataResult.Failure -> DataResult.Failure()
        }
    }

    override suspend fun fetchTabList(): Int? {
        return readRepository.loadArticleReadHistory().size
    }

    override suspend fun updateTabItem(item: TabListRowItem) {
        val articleId = item.articleId ?: return
        readRepository.removeArticleRead(articleId)
        // Keeps the recorded size in step with the shrunk history. A null count stays null.
        savedItemCount = savedItemCount?.dec()

        val list = _itemList.value.toMutableList()

        // Matching is by articleId. If there is no match, the list is left as is, even though the
        // read entry was already removed.
        val targetItem = list.firstOrNull { it.articleId == item.articleId } ?: return
        list.remove(targetItem)
        _itemList.value = list
    }

    override suspend fun fetchTabContent(tabId: String): DataResult<Unit> {
        // Nothing requested yet, so take the saved-count snapshot and load from the first.
        if (requestItemCount < 1) {
            return deleteTab(tabId)
        }
        val remoteItemCount = savedItemCount ?: 0

        // For example, with a recorded size of 45, a count of 30 loads offset 30. A count of 45
        // returns Failure, which ends paging.
        if (remoteItemCount <= requestItemCount) {
            return DataResult.Failure()
        }

        return loadArticles(
            offset = requestItemCount,
            tabId = tabId
        )
    }

    override suspend fun deleteTab(tabId: String): DataResult<Unit> {
        savedItemCount = readRepository.loadArticleReadHistory().size
        return loadArticles(
            offset = 0,
            tabId = tabId
        )
    }

    override fun observeTabs(): StateFlow<MutableList<TabListRowItem>?> {
        return itemList
    }

    override suspend fun refreshTabs() {
        readRepository.clearArticleReadSet()
        // The count becomes 0 rather than null. With requestItemCount back at 0, the next
        // fetchTabContent goes through deleteTab and records the size again.
        savedItemCount = 0
        requestItemCount = 0
        _itemList.value = mutableListOf()
    }
}
