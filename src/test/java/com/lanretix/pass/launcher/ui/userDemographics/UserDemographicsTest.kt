/*
 * Opens the user information screen, picks a birth year in the dialog's NumberPicker, chooses a
 * gender and completes. It then checks the single request posted. Finally it reopens the row and
 * checks the year label and the view model's gender. Requests are read through AppStart.requests
 * with the shared list.
 */
package com.lanretix.pass.launcher.ui.userDemographics

import android.content.DialogInterface
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.lanretix.pass.launcher.AppStart
import com.lanretix.pass.launcher.AppTestRunner
import com.lanretix.pass.launcher.clickText
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.openFromMenu
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Menu's user information row: a birth year chosen in the year picker dialog and a gender, completed, are
 * posted to `/v1/user/demographic` and the screen goes back; opened again, it shows what `GET
 * /v1/user/demographic` now answers.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserDemographicsTest {

    private val server = AppStart.server()
    private val requests = mutableListOf<String>()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun chosenYearAndGenderArePostedAndReadBack() {
        val activity = AppStart.openFromMenu("ユーザー情報")
        val root = activity.window.decorView
        fun screen() = activity.supportFragmentManager.fragments.firstOrNull { it is UserDemographicsFragment && it.isResumed } as UserDemographicsFragment?
        assertTrue(AppStart.await { screen() != null && "選択する" in AppStart.composeTexts(root) }) // data.json: no year yet

        AppStart.clickText(root, "選択する")
        assertTrue(AppStart.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // single() fails unless the dialog holds exactly one NumberPicker.
        val picker = AppStart.views(dialog.window!!.decorView).filterIsInstance<NumberPicker>().single()
        val year = 1990
        // The picker value is an offset from the first listed year, which is the current year
        // minus 100. 1990 therefore becomes 1990 minus that first year.
        picker.value = year - (Calendar.getInstance().get(Calendar.YEAR) - 100) // the picker lists years from 100 years ago
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The chosen year shows on the screen before the gender is chosen and the form is
        // completed.
        assertTrue(AppStart.await { "${year}年" in AppStart.composeTexts(root) })
        AppStart.clickText(root, "男性")
        AppStart.clickText(root, "完了")
        // Completing the form removes the fragment.
        assertTrue(AppStart.await { activity.supportFragmentManager.fragments.none { it is UserDemographicsFragment } })
        val posted = AppStart.requests(server, requests).filter { it.startsWith("POST /v1/user/demographic ") }
        // Exactly one post, with gender_name before birth_year, form-encoded after the path.
        assertEquals(listOf("POST /v1/user/demographic gender_name=male&birth_year=$year"), posted)

        AppStart.clickText(root, "ユーザー情報")
        // The reopened screen shows the posted year and the MALE gender.
        assertTrue(AppStart.await { "${year}年" in AppStart.composeTexts(root) && screen()?.viewModel?.gender?.value == Gender.MALE })
    }
}
