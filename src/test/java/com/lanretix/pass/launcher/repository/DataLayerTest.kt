/*
 * Builds the repositories by hand from the DI modules, against a loopback ApiServer that each test
 * starts, and walks one path: device ids, the init call, a token-authorised call, session
 * credentials, then login state saved and cleared. Each step feeds the next: the duid from
 * initialize goes into the init call, and its userId and token go into saveUserId and the
 * predictions call.
 */
package com.lanretix.pass.launcher.repository

import android.app.Application
import auth.SessionCredentialsProvider
import com.lanretix.pass.launcher.api.MaintenanceInterceptor
import com.lanretix.pass.launcher.api.adapter.ApiServiceFactory
import com.lanretix.pass.launcher.di.module.NetworkModule
import com.lanretix.pass.launcher.di.module.RepositoryModule
import com.lanretix.pass.launcher.entity.LOLaLoginState
import com.lanretix.pass.launcher.result.DataResult
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    /**
     * Started fresh in setUp and shut down after each test.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer().start()
        // The server's root URL without its trailing slash, used for all five URL properties so
        // that every endpoint lands on the same server.
        val base = server.url("/").removeSuffix("/")
        listOf("apiUrl", "cachedApiUrl", "nazsUrl", "pazsUrl", "sessionsUrl").forEach {
            System.setProperty("carrot.$it", base)
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun preferencesIdsAndApiRunOnTheLoopbackServer() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The manifest of the build carries no versionName; the API headers need one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        // Each repository is passed into the next one, so they must be built in this order.
        val dataStore = RepositoryModule.provideDataStoreRepository(app)
        val device = RepositoryModule.provideDeviceDataRepository(app, dataStore)
        val ids = RepositoryModule.provideDeviceDataDbRepository(app, device)

        // initialize must come before getDuid, and the user id stays -1 until saveUserId is
        // called.
        ids.initialize()
        val duid = ids.getDuid()
        assertTrue(duid.isNotEmpty())
        assertEquals(-1L, ids.getUserId())

        val factory = ApiServiceFactory(app, MaintenanceInterceptor(app), NetworkModule().provideOkHttpClient())
        val init = RepositoryModule.provideApiAppRepository(factory)
            .fetchInitCondition(duid, "", app.packageName, "1.0", "robolectric", "android", "15", null)
        assertTrue(init.toString(), init is DataResult.Success)
        val condition = (init as DataResult.Success).data
        // Written through the ids repository but read back through the device repository's flow,
        // which shows that both share one store.
        ids.saveUserId(condition.userId)
        assertEquals(condition.userId, device.getUserId().first())

        val predictions = RepositoryModule.provideApiDeviceRepository(factory)
            .getSearchPredictions("Bearer ${condition.token}", "a")
        assertTrue(predictions.toString(), predictions is DataResult.Success)

        // The credentials come from the sessions URL, which setUp pointed at the loopback server.
        val credentials = SessionCredentialsProvider(app).credentials
        assertTrue(credentials.awsAccessKeyId.isNotEmpty())

        val login = RepositoryModule.provideDbPreferenceRepository(app)
        val state = LOLaLoginState("access", 3600, "id", null, null, Date(1_000_000L))
        login.saveLoginState(state)
        assertEquals(state, login.getLoginState())
        // Saving null clears the stored state, so the next read gives null.
        login.saveLoginState(null)
        assertNull(login.getLoginState())
    }
}
