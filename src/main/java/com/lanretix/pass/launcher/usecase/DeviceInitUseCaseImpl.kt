/*
 * Saves and loads the article and ad video autoplay settings through the device data repository,
 * filling in a default whenever the stored value is null. The suspend loaders take the first value
 * of the observed stream, while getArticleVideoAutoPlay offers a non-suspending read of the
 * article setting.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import kotlinx.coroutines.flow.first
import com.lanretix.pass.launcher.repository.DeviceDataRepository

class DeviceInitUseCaseImpl(
    private val deviceDataRepository: DeviceDataRepository
) : VideoAutoPlayUseCase {

    override suspend fun saveAdVideoAutoPlay(autoPlaySetting: AdVideoAutoPlaySettingType) {
        deviceDataRepository.saveAdVideoAutoPlaySetting(autoPlaySetting)
    }

    override suspend fun loadArticleVideoAutoPlay(): ArticleVideoAutoPlaySettingType {
        // first() waits for one emission and throws if the flow ends empty; a null value falls
        // back to the result of getEnum(null).
        return deviceDataRepository.observeVideoAutoPlaySetting().first()
            ?: ArticleVideoAutoPlaySettingType.getEnum(null)
    }

    override suspend fun loadAdVideoAutoPlay(): AdVideoAutoPlaySettingType =
        deviceDataRepository.observeAdVideoAutoPlaySetting().first() ?: AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED

    override suspend fun saveArticleVideoAutoPlay(autoPlaySetting: ArticleVideoAutoPlaySettingType) {
        deviceDataRepository.saveVideoAutoPlaySetting(autoPlaySetting)
    }

    override fun getArticleVideoAutoPlay(): ArticleVideoAutoPlaySettingType {
        return deviceDataRepository.observeVideoAutoPlaySetting().blockingFirstOrNull()
            ?: ArticleVideoAutoPlaySettingType.getEnum(null)
    }
}
