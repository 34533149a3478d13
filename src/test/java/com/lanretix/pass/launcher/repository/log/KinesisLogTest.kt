package com.lanretix.pass.launcher.repository.log

import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app's foreground event reaches the Kinesis stream as the payload the app builds, sent with credentials from the sessions endpoint. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class KinesisLogTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun startEventsReachKinesis() {
        AppStart.launch()
        fun actions() = server.kinesisRecords().map { JSONObject(it) }
        // The logger sends a second after the last record, by the device's clock, which the host moves.
        val sent = AppStart.await { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); actions().any { it.getString("action") == "foreground" } }
        assertTrue(server.kinesisRecords().toString(), sent)
        val foreground = actions().first { it.getString("action") == "foreground" }
        assertTrue(foreground.toString(), foreground.getString("bundle_identifier") == "com.lanretix.pass.launcher" && foreground.getString("session_id").isNotEmpty())
    }
}
