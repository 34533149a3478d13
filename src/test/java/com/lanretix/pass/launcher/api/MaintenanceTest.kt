package com.lanretix.pass.launcher.api

import android.content.Intent
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.ui.error.MaintenanceFragment
import com.lanretix.pass.launcher.ui.forceupdate.ForceUpdateFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The server's two ways of stopping the app. A server answer marked `X-Maintenance: maintenance`:
 * MaintenanceInterceptor has CarrotApplication start Launch again with the maintenance extra, and the running
 * Launch (singleTask) shows the maintenance screen. An init answer with `app_update=force`: the force-update
 * screen.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MaintenanceTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun maintenanceAnswerShowsTheMaintenanceScreen() {
        server.maintenance(true)
        val controller = AppStart.launch()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        assertTrue(AppStart.await { started = started ?: app.nextStartedActivity; started?.getBooleanExtra("maintenance", false) == true })
        controller.newIntent(started) // what Android does with a singleTask activity's new intent
        assertTrue(AppStart.await { controller.get().supportFragmentManager.fragments.any { it is MaintenanceFragment } })
    }

    @Test
    fun forceUpdateAnswerShowsTheForceUpdateScreen() {
        server.appUpdate("force")
        val activity = AppStart.launch().get()
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.any { it is ForceUpdateFragment } })
    }
}
