/*
 * Backs a settings screen for video auto-play of ads and of articles by exposing each current
 * choice as LiveData, saving new choices through the use case and recording view and click events.
 * The article choice is read when the object is built, but the ad choice stays empty until
 * loadAdAutoPlayType is called and its coroutine finishes. Each select method saves, logs and then
 * publishes the choice inside one viewModelScope coroutine, so observers see the change only after
 * the save has returned. Every event carries the same screen location.
 */
package com.lanretix.pass.launcher.ui.videoAutoPlaySetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.Click
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import com.lanretix.pass.launcher.usecase.VideoAutoPlayUseCase
import com.lanretix.pass.launcher.view.ActionCallback
import kotlinx.coroutines.launch

class VideoAutoPlaySettingViewModel(
    private val useCase: VideoAutoPlayUseCase,
    private val appLogUseCase: LogRecorderUseCase,
) : BaseViewModel(), ActionCallback {

    // The article setting is read synchronously; the ad setting is loaded in loadAdAutoPlayType().
    private val articleSelectedType =
        MutableLiveData<ArticleVideoAutoPlaySettingType>().apply {
            value = useCase.getArticleVideoAutoPlay()
        }
    /**
     * Holds no value until the coroutine in loadAdAutoPlayType assigns the loaded setting; the
     * getter hands out this same mutable instance, so callers can also write to it.
     */
    private val adSelectedType = MutableLiveData<AdVideoAutoPlaySettingType>()
    fun getAdSelectedType(): MutableLiveData<AdVideoAutoPlaySettingType> {
        return adSelectedType
    }

    fun getArticleSelectedType(): MutableLiveData<ArticleVideoAutoPlaySettingType> {
        return articleSelectedType
    }

    /**
     * Fixed for this screen; every View and Click event recorded here takes its logLocation.
     */
    override val location: Location get() = Location.AutoPlayLargeVideoSetting

    fun loadAdAutoPlayType() {
        viewModelScope.launch { adSelectedType.value = useCase.loadAdVideoAutoPlay() as AdVideoAutoPlaySettingType? }
        // Recorded at call time, without waiting for the launched load to finish.
        appLogUseCase.recordEvent(View(location = location.logLocation))
    }

    fun selectAdAutoPlayType(selected: AdVideoAutoPlaySettingType) {
        viewModelScope.launch {
            // A value not among the three listed cases is neither saved nor logged, yet it is
            // still published as the selection after the when.
            when (selected) {
                AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> {
                    useCase.saveAdVideoAutoPlay(AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED)
                    logClick(AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED.logName)
                }
                AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> {
                    useCase.saveAdVideoAutoPlay(AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI)
                    logClick(AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI.logName)
                }
                AdVideoAutoPlaySettingType.AUTO_PLAY_OFF -> {
                    useCase.saveAdVideoAutoPlay(AdVideoAutoPlaySettingType.AUTO_PLAY_OFF)
                    logClick(AdVideoAutoPlaySettingType.AUTO_PLAY_OFF.logName)
                }
                else -> Unit
            }
            adSelectedType.value = selected
        }
    }

    fun selectArticleAutoPlayType(selected: ArticleVideoAutoPlaySettingType) {
        viewModelScope.launch {
            // Same rule as the ad setting: an unlisted value skips saving and logging but still
            // becomes the published selection.
            when (selected) {
                ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED -> {
                    useCase.saveArticleVideoAutoPlay(ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED)
                    logClick(ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED.logName)
                }
                ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI -> {
                    useCase.saveArticleVideoAutoPlay(ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI)
                    logClick(ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI.logName)
                }
                ArticleVideoAutoPlaySettingType.AUTO_PLAY_OFF -> {
                    useCase.saveArticleVideoAutoPlay(ArticleVideoAutoPlaySettingType.AUTO_PLAY_OFF)
                    logClick(ArticleVideoAutoPlaySettingType.AUTO_PLAY_OFF.logName)
                }
                else -> Unit
            }
            articleSelectedType.value = selected
        }
    }

    /**
     * Public, so callers can log a click with any target string under this screen's location.
     */
    fun logClick(target: String) {
        appLogUseCase.recordEvent(
            Click(
                location = location.logLocation,
                target = target,
            ),
        )
    }

    /**
     * Only records the back-button click; nothing here navigates or closes the screen.
     */
    override fun onBackPressed() {
        appLogUseCase.recordEvent(
            Click(
                location = location.logLocation,
                target = "android_return_button",
            ),
        )
    }

    override fun onAction() {
    }
}
