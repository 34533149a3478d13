/*
 * Wraps the repositories behind a login contract: it reads and writes the encrypted login state,
 * keeps device-stored login flags, posts login data to two service endpoints at once, and connects
 * or disconnects a user ID. Both refreshToken and logout first take the user ID from
 * appDataUseCase.loadMissions() and fail early if it is null. The encrypted login state is shared
 * by isLoggedIn, getLoginState, setLoginState and clearLoginSession.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.LOLaLoginState
import com.lanretix.pass.launcher.entity.Nazs
import com.lanretix.pass.launcher.extension.blockingFirstOrNull
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.extension.isSupported
import com.lanretix.pass.launcher.result.AppLaunchResult
import com.lanretix.pass.launcher.result.DataResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository
import com.lanretix.pass.launcher.repository.AuServiceRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import com.lanretix.pass.launcher.repository.LoginRepository
import java.util.Date

class LoginUseCase2(
    private val loginRepository: LoginRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val encryptedDeviceDataRepository: EncryptedDeviceDataRepository,

    private val appDataUseCase: PonkatsuMissionUseCase,
    private val adIdUseCase: PageSettingsUseCase,

    private val auServiceRepository: AuServiceRepository,
    private val applicationInfoRepository: ApplicationInfoRepository

) : LoginUseCase {


    companion object {
        //リトライ回数
        private const val RETRY_COUNT = 3L

        //リトライの間隔
        private const val RETRY_DELAY = 3L
        private const val THREE_WEEKS = 3L * 7L * 24L * 60L * 60L * 1000L
    }

    override fun isLoggedIn(): Boolean {
        val encryptedSessionData = encryptedDeviceDataRepository.getLoginState()
        // Logged in means a stored state exists and its idToken is non-null; the state's other
        // fields are not checked.
        val idToken: String? = encryptedSessionData?.idToken
        return idToken != null
    }

    /**
     * Takes the first value of the observed flag, blocking the caller, and reads a missing value
     * as false.
     */
    override fun isLoginExpired(): Boolean =
        deviceDataRepository.observeHasSetVtkt().blockingFirstOrNull() ?: false

    override suspend fun updateAutoLogin(isAutoLogin: Boolean) {
        deviceDataRepository.saveHasSetVtkt(isAutoLogin)
    }

    override fun setLoginState(loginState: LOLaLoginState) {

        encryptedDeviceDataRepository.saveLoginState(loginState)
    }

    override suspend fun loginWithCredentials(hashedid: String, acst: String): DataResult<Unit> {
        // coroutineScope runs both posts at the same time and returns only when both finish; if
        // either call throws, the other is cancelled and the exception propagates.
        return coroutineScope {
            val adId = adIdUseCase.getSelectedPageKey()
            val packageName = applicationInfoRepository.packageName
            val results: List<DataResult<Unit>> =
                listOf(
                    async {
                        auServiceRepository.postNazs(
                            Nazs(
                                adId = adId,
                                hashedid = hashedid,
                                bundle = packageName
                            )
                        )
                    },
                    async {
                        auServiceRepository.postPazs(adId, acst, packageName)
                    }

                ).awaitAll()

            // Both calls must succeed: one Success and one Failure gives Failure.
            if (results.all { it is DataResult.Success }) DataResult.Success(Unit) else DataResult.Failure()
        }
    }

    override suspend fun refreshToken(hashedId: String): DataResult<*> {

        // A null from loadMissions returns Failure without calling connect; a non-null value that
        // is not a String throws ClassCastException at the cast.
        val hashedUserId = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()

        return loginRepository.connect(hashedUserId, hashedId)
    }

    override fun getLoginState(): LOLaLoginState? {
        val encryptedSessionData = encryptedDeviceDataRepository.getLoginState()
        return encryptedSessionData
    }

    override suspend fun logout(): AppLaunchResult<Unit> {

        val hashedUserId = appDataUseCase.loadMissions() as String? ?: return AppLaunchResult.Failure()

        var retryCount = 0
        // Starting at Pending rather than Success ensures the loop makes at least one attempt.
        var result: AppLaunchResult<Unit> = AppLaunchResult.Pending()
        // At most RETRY_COUNT (3) unconnect calls: fail, fail, succeed returns Success; three
        // failures return Failure.
        while (result !is AppLaunchResult.Success && retryCount < RETRY_COUNT) {
            val res = loginRepository.unconnect(hashedUserId)
            if (res is DataResult.Success) {
                result = AppLaunchResult.Success(Unit)
            } else if (res is DataResult.Failure) {
                // delay takes milliseconds, so each pause between attempts lasts RETRY_DELAY (3)
                // ms.
                retryCount++
                delay(RETRY_DELAY)
                result = AppLaunchResult.Failure()
            }
        }
        return result
    }


    override fun isAutoLoginEnabled(): Boolean {
        // When isSupported is true, auto login counts as enabled without reading the stored
        // setting.
        return if (isSupported) {
            true
        } else {
            deviceDataRepository.observeVtktUpdateEnabled().blockingFirstOrNull() ?: false
        }
    }

    override fun clearLoginSession() {
        // Stores null in place of the state that isLoggedIn and getLoginState read.
        encryptedDeviceDataRepository.saveLoginState(null)
    }

    override suspend fun saveLoginExpiry(receivedAt: Date) {

        // The date is stored as the formatted string from formatDate(), not as a Date.
        deviceDataRepository.saveLastLoginDate(receivedAt.formatDate())
    }
}
