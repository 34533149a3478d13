package com.lanretix.pass.launcher.push

import androidx.lifecycle.ViewModelProvider
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.MainViewModel
import com.lanretix.pass.launcher.preference.WeatherPreferenceKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * A new FCM token given to the messaging service (created from its manifest entry) is registered: an SNS
 * endpoint is created for it with Cognito's credentials, then the token and the endpoint ARN are posted to
 * `/v1/user/device_token`; a refused post keeps the token, and the next launch sends it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PushTokenTest {

    // A pool of its own for each test: the SDK keeps an identity's credentials in memory for the JVM's life.
    private val server = AppStart.server().also {
        System.setProperty("carrot.identityPoolId", "ap-northeast-1:${UUID.randomUUID()}")
        System.setProperty("carrot.applicationArn", "arn:aws:sns:ap-northeast-1:123456789012:app/GCM/carrot")
    }

    @After
    fun tearDown() = server.shutdown()

    /** Launches the app and waits for its init call, which stores the user's token that the post sends. */
    private fun launched() {
        val activity = AppStart.launch().get()
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        assertTrue(AppStart.await(40_000) { main.getInitCondition().value != null })
    }

    private fun newToken(token: String) =
        Robolectric.buildService(CarrotFirebaseMessagingService::class.java).create().get().onNewToken(token)

    @Test
    fun newTokenCreatesTheEndpointAndPostsIt() {
        launched()
        newToken("fcm-token-1")
        assertTrue(AppStart.await { server.deviceToken() != null })
        val arn = server.snsEndpoints()["fcm-token-1"]
        assertTrue("$arn", arn.orEmpty().startsWith("arn:aws:sns:ap-northeast-1:123456789012:endpoint/GCM/carrot/"))
        assertEquals("fcm-token-1" to arn, server.deviceToken())
    }

    @Test
    fun refusedTokenIsSentAtTheNextLaunch() {
        launched()
        server.maintenance(true)
        newToken("fcm-token-2")
        fun unsent() = runBlocking { AppStart.settings().observeString(WeatherPreferenceKey.unsent_device_token, null).first() }
        assertTrue("the refused token is kept", AppStart.await { unsent() == "fcm-token-2" })
        assertNull(server.deviceToken())
        server.maintenance(false)
        launched()
        assertTrue(AppStart.await { server.deviceToken() != null })
        assertEquals("fcm-token-2" to server.snsEndpoints()["fcm-token-2"], server.deviceToken())
        assertTrue("sent, no longer kept", AppStart.await { unsent() == null })
    }
}
