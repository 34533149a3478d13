package com.lanretix.pass.launcher.ui.userDemographics

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.openFromMenu
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.ApiServer

/**
 * The Menu's user information row: gender and birth year read from GET /v1/user/demographic (none yet),
 * chosen, and posted to /v1/user/demographic with "完了", which closes the screen.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserDemographicsTest {

    private val server = AppStart.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun genderAndBirthYearArePosted() {
        val activity = AppStart.openFromMenu("ユーザー情報")
        val root = activity.window.decorView
        fun screen() = activity.supportFragmentManager.fragments.firstOrNull { it is UserDemographicsFragment && it.isResumed } as UserDemographicsFragment?
        assertTrue(AppStart.await { "選択する" in AppStart.composeTexts(root) && screen()?.viewModel?.isLoading?.value == false })

        AppStart.clickText(root, "男性")
        AppStart.clickText(root, "選択する")
        assertTrue(AppStart.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // the picker's default year
        val year = Calendar.getInstance().get(Calendar.YEAR) - 50
        assertTrue(AppStart.await { "${year}年" in AppStart.composeTexts(root) })
        AppStart.clickText(root, "完了")

        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.none { it is UserDemographicsFragment } })
        val post = (1..server.requestCount).map { server.takeRequest() }.last { it.method == "POST" && it.path == "/v1/user/demographic" }
        val sent = ApiServer.parseForm(post.body.readUtf8())
        assertEquals("male" to year.toString(), sent["gender_name"] to sent["birth_year"])
    }
}
