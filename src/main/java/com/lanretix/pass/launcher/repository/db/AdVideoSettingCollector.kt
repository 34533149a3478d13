/*
 * Turns each stored ad-video autoplay string into an AdVideoAutoPlaySettingType and forwards it to
 * the downstream collector. When nothing is stored (null), it suspends until the repository's
 * article autoplay flow yields its first non-null value. It maps that value to the ad setting of
 * the same meaning, saves the result through the repository, and then forwards it.
 */
package com.lanretix.pass.launcher.repository.db

import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class AdVideoSettingCollector(
    private val downstream: FlowCollector<AdVideoAutoPlaySettingType>,
    private val repository: LocalPreferenceRepository,
) : FlowCollector<String?> {


    override suspend fun emit(value: String?) {
        val adVideoAutoPlaySetting: AdVideoAutoPlaySettingType =
            if (value != null) {
                // A stored value is used as is, and the article setting is never consulted.
                AdVideoAutoPlaySettingType.getEnum(value)
            } else {

                //保存がない場合は記事自動再生設定値を使用
                val articleVideoAutoPlaySetting: ArticleVideoAutoPlaySettingType =
                    repository.observeVideoAutoPlaySetting().filterNotNull().first()

                // Each article value maps one-to-one to the ad value of the same name, and apply
                // saves it while still yielding it, so the fallback is persisted before downstream
                // sees it.
                when (articleVideoAutoPlaySetting) {
                    ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> {
                        AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED
                    }

                    ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> {
                        AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI
                    }

                    ArticleVideoAutoPlaySettingType.AUTO_PLAY_OFF -> {
                        AdVideoAutoPlaySettingType.AUTO_PLAY_OFF
                    }
                }
                    .apply {
                        //広告自動再生設定値を変換して保存
                        repository.saveAdVideoAutoPlaySetting(this)
                    }
            }
        // Exactly one value goes downstream per upstream emission, in either branch.
        downstream.emit(adVideoAutoPlaySetting)
    }

}
