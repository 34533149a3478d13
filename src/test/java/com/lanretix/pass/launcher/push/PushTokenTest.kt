package com.lanretix.pass.launcher.push

import androidx.lifecycle.ViewModelProvider
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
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
}
