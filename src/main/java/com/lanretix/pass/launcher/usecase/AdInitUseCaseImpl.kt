/*
 * Builds a JavaScript call string that initialises an ad script, but only when a session starts.
 * The string is built from the user id, the activation date, the selected page key, the
 * ad-targeting preference and the package name. When no session starts it returns an empty string.
 * The class also logs analytics events tagged with the same user id.
 */
package com.lanretix.pass.launcher.usecase

import androidx.core.os.bundleOf
import com.lanretix.pass.launcher.entity.Location
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.FirebaseRepository
import com.lanretix.pass.launcher.repository.IdRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class AdInitUseCaseImpl(
    private val dataRepository: DeviceDataRepository,
    private val firebaseRepository: FirebaseRepository,
    private val idRepository: IdRepository,
    private val adIdUseCase: PageSettingsUseCase,
    private val handledAdsUseCase: SessionUseCase2,
    private val applicationInfoRepository: ApplicationInfoRepository

) : AdInitUseCase {

    override fun saveLocationCode(eventName: String) {
        // The event bundle holds only the user id, read fresh on each call.
        firebaseRepository.logEvent(eventName, bundleOf("user_id" to idRepository.getUserId()))
    }

    override suspend fun saveLocation(location: Location): String {

        // Comparing with true treats a null session result the same as false, so the empty-string
        // branch is taken.
        if (handledAdsUseCase.startSession() == true) {
            val userId = idRepository.getUserId()
            val frameId = location.frameId
            val tabFrameId = location.tabFrameId
            // The first emitted activation date is formatted; the fixed date is used when the flow
            // emits nothing or null.
            val joinDate =
                dataRepository.getActivateDate().firstOrNull()?.formatDate() ?: "2020-03-31"
            val mediaId = "YOUR_MEDIA_ID"
            val advertisingId = adIdUseCase.getSelectedPageKey()
            // The opt-out flag is the inverse of the stored targeting setting, so enabled
            // targeting gives optout:"false".
            val optOut = !dataRepository.observeEnabledAdTargeting().first()!!
            val appBundle = applicationInfoRepository.packageName

            // The user id is inserted without quotes, while every other value is wrapped in
            // quotes.
            val param = "Carrot.ad.init({userId:$userId, joinDate:\"$joinDate\", mediaId: \"$mediaId\", frameId:\"$frameId\", tabFrameId:\"$tabFrameId\", advertising_id:\"$advertisingId\", appbundle:\"$appBundle\", optout:\"$optOut\"});"

            // Report init parameters with missing values
            if (joinDate.isEmpty() || frameId.isEmpty() || tabFrameId.isEmpty()) {
                // The full init string is the exception message, so the report shows which value
                // was empty.
                firebaseRepository.recordException(RuntimeException(param))
            }

            return param
        } else {
            return ""
        }
    }
}
