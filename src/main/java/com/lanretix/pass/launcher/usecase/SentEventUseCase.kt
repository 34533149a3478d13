/*
 * Sends each tracking event token to the tracking repository at most once and saves the list of
 * sent tokens in device data. requestPermissions loads that saved list into a list held in the
 * companion object, so every instance shares it. It then sends events when the article view count
 * reaches 50 or 100. The other two methods each send one fixed event.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.tracking.AdjustEventToken
import com.lanretix.pass.launcher.repository.AdjustRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository

class SentEventUseCase(private val adjustRepository: AdjustRepository,
                       private val deviceDataRepository: DeviceDataRepository
) : PermissionUseCase {

    companion object {
        //送信済みイベントのトークン一覧。
        private var sentEventList: MutableList<String> = ArrayList()
    }

    override suspend fun requestPermissions() {

        adjustRepository.initialize()

        sentEventList = ArrayList(deviceDataRepository.getSentAdjustTokenList())

        // Only the exact counts 50 and 100 send an event; a count such as 51 sends nothing.
        // collect keeps this method suspended while counts arrive.
        deviceDataRepository.observeArticleViewCount()
            .collect { newsCnt ->
                if (newsCnt == 50) {
                    sendEventOnce(AdjustEventToken.fifty_article_click)
                } else if (newsCnt == 100) {
                    sendEventOnce(AdjustEventToken.one_hundred_article_click)
                }
            }
    }

    override suspend fun checkPermissions() {
        sendEventOnce(AdjustEventToken.two_day_fifteen_article_imp)
    }

    override suspend fun revokePermissions() {
        sendEventOnce(AdjustEventToken.fourteen_days_retention)
    }

    private suspend fun sendEventOnce(event: AdjustEventToken) {
        if (sentEventList.contains(event.token)) return
        // The token is added before tracking, so the whole list is saved after every new event.
        sentEventList.add(event.token)

        adjustRepository.trackEvent(event)
        deviceDataRepository.saveSentAdjustTokenList(sentEventList)
    }
}
