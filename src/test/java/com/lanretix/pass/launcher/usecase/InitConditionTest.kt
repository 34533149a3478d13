/*
 * Builds the app's data use case from the real module providers on a Robolectric application and
 * runs it against a local stub server. Five carrot.* URL system properties are pointed at that
 * server, the package gets a version name, and the device-id repository is initialized before the
 * use case is made. The test then calls refreshMissions, checks the tab names that
 * getInitCondition returns and that observeMissions emits a success, and last compares
 * loadMissions with "Bearer " plus the stored token while counting server requests.
 */
package com.lanretix.pass.launcher.usecase

import android.app.Application
import com.lanretix.pass.launcher.api.MaintenanceInterceptor
import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.di.module.NetworkModule
import com.lanretix.pass.launcher.di.module.RepositoryModule
import com.lanretix.pass.launcher.di.module.UseCaseModule
import com.lanretix.pass.launcher.result.AppLaunchResult
import com.lanretix.pass.launcher.result.DataResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ApiServer

/** The launch's init call (MainViewModel.startInitialLoad) through the use case that UseCaseModule builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitConditionTest {

    /**
     * The server starts when the test instance is built, so each test method gets its own server,
     * and tearDown shuts it down after the test.
     */
    private val server = ApiServer().start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun initConditionComesFromTheServerAndIsShared() = runBlocking {
        val base = server.url("/").removeSuffix("/")
        // These are set before any provider below is called; all five keys get the same base.
        listOf("apiUrl", "cachedApiUrl", "nazsUrl", "pazsUrl", "sessionsUrl").forEach { System.setProperty("carrot.$it", base) }
        val app = RuntimeEnvironment.getApplication()
        // This edits the shadow's stored package info in place, so reads of the app's version name
        // return "1.0.0".
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        val device = RepositoryModule.provideDeviceDataRepository(app, RepositoryModule.provideDataStoreRepository(app))
        val ids = RepositoryModule.provideDeviceDataDbRepository(app, device)
        ids.initialize() // CarrotApplication's appUseCase.fetchUserInfo() at start: the device id
        val api = ApiServiceFactory(app, MaintenanceInterceptor(app), NetworkModule().provideOkHttpClient())
        val useCase = UseCaseModule.provideAppDataUseCase(
            device, RepositoryModule.provideApiAppRepository(api), RepositoryModule.provideLocalDbRepository(app),
            RepositoryModule.provideApiTokenRepository(app), ids, UseCaseModule.provideAdIdUseCase(ids),
            RepositoryModule.provideFileStoreRepository(),
        )

        // A failure result's toString becomes the assertion message, so a failed run shows what
        // came back.
        val result = useCase.refreshMissions()
        assertTrue(result.toString(), result is DataResult.Success<*>)
        // The names must match these four strings in this order.
        assertEquals(listOf("トップ", "エンタメ", "スポーツ", "動画"), useCase.getInitCondition().tabs.map { it.name })
        val observed = useCase.observeMissions().first()
        assertTrue(observed.toString(), observed is AppLaunchResult.Success<*>)
        // A caller that needs the Authorization value gets the stored token's, without another init call.
        val requests = server.requestCount
        assertEquals("Bearer " + useCase.getInitCondition().token, useCase.loadMissions())
        // Any request at all, not just an init call, would raise the count and fail this check.
        assertEquals(requests, server.requestCount)
    }
}
