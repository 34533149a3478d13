/*
 * Holds the ad being rated and turns the sheet's user actions into log events and one feedback
 * submission. setAdFeedbackData must be called first, because every click log and submitFeedback
 * read the lateinit ad data. logView needs only the fixed location. showAdFeedbackDialog passes a
 * fixed dialog name to the launch dialog use case.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback

import androidx.lifecycle.viewModelScope
import com.branodex.ads.sdk.android.FeedbackReason
import com.lanretix.pass.launcher.entity.AdFeedbackData
import com.lanretix.pass.launcher.entity.LaunchDialogName
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.log.entity.AdFeedbackClick
import com.lanretix.pass.launcher.log.entity.View
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.AdFeedbackUseCase
import com.lanretix.pass.launcher.usecase.LaunchDialogUseCase
import com.lanretix.pass.launcher.usecase.LogRecorderUseCase
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.result.ApiResult

class AdFeedbackBottomSheetDialogViewModel(
    private val useCase: AdFeedbackUseCase,
    private val appLogUseCase: LogRecorderUseCase,
    private val launchDialogUseCase: LaunchDialogUseCase,
) : BaseViewModel() {
    /**
     * Reading this before setAdFeedbackData throws UninitializedPropertyAccessException.
     */
    private lateinit var adFeedbackData: AdFeedbackData

    /**
     * Builds one click event from the stored ad fields and this screen's location. Only the target
     * differs between callers.
     */
    private fun logAdFeedbackClick(clickName: String) {
        appLogUseCase.recordEvent(
            AdFeedbackClick(
                location = location.logLocation,
                placement = adFeedbackData.placement,
                target = clickName,
                adType = adFeedbackData.adType,
                linkType = adFeedbackData.linkType.param,
                adImageSize = adFeedbackData.adImageSize,
                advertiserName = adFeedbackData.advertiserName,
                bidId = adFeedbackData.adId,
                adTitle = adFeedbackData.adTitle
            )
        )
    }

    fun submitFeedback(
        selectReason: FeedbackReason,
        onFeedbackResultSuccess: () -> Unit,
        onFeedbackResultFailure: () -> Unit
    ) {
        viewModelScope.launch {
            // The click is logged before the request, so it is recorded whatever the result. A
            // reason whose value is "x" is logged as "ad_x".
            logAdFeedbackClick("ad_${selectReason.value}")
            val result = useCase.submitAdFeedback(selectReason, adFeedbackData)
            // Any result that is not ApiResult.Success, failures included, runs the failure
            // callback. Both callbacks run inside viewModelScope, so they do not run once the view
            // model is cleared.
            when (result) {
                is ApiResult.Success<*> -> onFeedbackResultSuccess()
                else -> onFeedbackResultFailure()
            }
        }
    }

    fun logView() {
        // Carries only the location, so it works even if the ad data was never set.
        appLogUseCase.recordEvent(View(location = location.logLocation))
    }

    fun logDialogSwipe() {
        logAdFeedbackClick("dialog_swipe")
    }

    override fun onBackPressed() {
        logAdFeedbackClick("android_return_button")
    }

    /**
     * A fixed location shared by the view event and every click event.
     */
    override val location: Location
        get() = Location.AdFeedbackSelectReason

    fun setAdFeedbackData(
        adFeedbackData: AdFeedbackData
    ) {
        this.adFeedbackData = adFeedbackData
    }

    fun logBackgroundTap() {
        logAdFeedbackClick("background_button")
    }

    fun showAdFeedbackDialog() {
        launchDialogUseCase.showLaunchDialog(LaunchDialogName.AD_FEEDBACK)
    }
}
