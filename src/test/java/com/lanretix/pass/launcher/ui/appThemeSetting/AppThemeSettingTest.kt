/*
 * Opens the theme screen through the Menu, waits for its view model to report the default, then
 * taps the dark option and checks both the process-wide night mode and the value the use case
 * reads back.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting

import androidx.appcompat.app.AppCompatDelegate
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.CarrotApplication
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.entity.AppThemeSettingType
import com.lanretix.pass.launcher.openFromMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The Menu's theme row: the OS default until chosen; dark is applied at once and kept for the next start,
 * where CarrotApplication reads it through AppUseCase.getAppTheme.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppThemeSettingTest {

    private val server = AppStart.server()

    @After
    fun tearDown() {
        // The default night mode is static for the whole process, so later tests would start dark
        // without this reset.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        server.shutdown()
    }

    @Test
    fun darkIsAppliedAtOnceAndAtTheNextStart() {
        val activity = AppStart.openFromMenu("アプリの外観")
        val app = activity.application as CarrotApplication
        // Null until the screen's fragment is resumed, so the await below keeps polling through
        // the transition.
        fun screen() = activity.supportFragmentManager.fragments.firstOrNull { it is AppThemeSettingScreen && it.isResumed } as AppThemeSettingScreen?
        assertTrue(AppStart.await { screen()?.viewModel?.selectedType?.value == AppThemeSettingType.DEFAULT })
        assertEquals(AppThemeSettingType.DEFAULT, app.appUseCase.getAppTheme())

        AppStart.clickText(activity.window.decorView, "ダークモード")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Night mode is asserted at once, but the kept value is polled, allowing its write to
        // finish later.
        assertTrue(AppStart.await { app.appUseCase.getAppTheme() == AppThemeSettingType.DARK })
    }
}
