/*
 * Builds one page of the initial tutorial where the user picks a gender and a birth year, followed
 * by a proceed button, a skip link and page dots. The page observes three LiveData sources and
 * passes their current values down. UserDemographicsCommon shows the selection, and CompleteButton
 * uses the same values to choose its colors and whether to proceed. All user actions go back to
 * the caller through the lambdas, so selection state and navigation live outside this file.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import com.lanretix.pass.launcher.ui.composable.getColor
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.LoadingLayout
import com.lanretix.pass.launcher.ui.composable.toFontSize
import com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsCommon

/**
 * Each observed value recomposes the page when it changes. targetIndex and dotCount are passed
 * unchanged to the dot indicator.
 */
@Composable
fun InitialTutorialUserDemographicsPage(
        genderLiveData: LiveData<Gender?>,
        birthYearLiveData: LiveData<Int?>,
        isLoadingLiveData: LiveData<Boolean>,
        onSelectedGender: (Gender) -> Unit,
        showYearPicker: () -> Unit,
        onNext: () -> Unit,
        onSkip: () -> Unit,
        targetIndex: Int,
        dotCount: Int,
) {
    // observeAsState starts from the LiveData's current value, which is null if nothing has been
    // set yet. A null value is treated as "not chosen" further down.
    val gender = genderLiveData.observeAsState()
    val birthYear = birthYearLiveData.observeAsState()
    // This value may also be null before the first emission, and it is passed to LoadingLayout as
    // is.
    val isOnClickRunning = isLoadingLiveData.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UserDemographicsCommon(
            gender = gender.value,
            year = birthYear.value,
            onSelectedGender = onSelectedGender,
            showYearPicker = showYearPicker,
        )
        Spacer(modifier = Modifier.weight(1f))
        CompleteButton(gender = gender.value, year = birthYear.value, onNext = onNext, onSkip = onSkip)
        InitialTutorialDotContent(Modifier, targetIndex = targetIndex, count = dotCount)
    }

    // Emitted after the Column as a sibling, so how it sits over the page depends on the caller's
    // layout. Errors are never shown here, and reload does nothing.
    LoadingLayout(
        isLoading = isOnClickRunning.value,
        isError = false,
        onClickReload = {},
    )
}

/**
 * Emits the Button and then the skip text as two siblings into the caller's Column, under the
 * spacer.
 */
@Composable
private fun CompleteButton(
    gender: Gender?,
    year: Int?,
    onNext: () -> Unit,
    onSkip: () -> Unit,
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = 32.dp,
            top = 0.dp,
            end = 32.dp,
            bottom = 18.dp
        )
        .height(52.dp)

    // The button counts as active when at least one of gender or year is set. For example, gender
    // null and year 1990 gives the enable color and lets onNext run. The same condition appears in
    // onClickAction and textColor, so all three must be changed together.
    val containerColor = if (gender == null && year == null) {
        AppColor.INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE.getColor(isSystemInDarkTheme())
    } else {
        AppColor.INITIAL_TUTORIAL_BOTTOM_BUTTON_ENABLE.getColor(isSystemInDarkTheme())
    }

    // The button stays clickable; it only proceeds once something has been selected
    val onClickAction = {
        if (gender != null || year != null) {
            onNext()
        }
    }

    Button(
        modifier = modifier,
        onClick = onClickAction,
        shape = RoundedCornerShape(44.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = containerColor)
    ) {
        // The label depends only on the API level: one string for API 33 (TIRAMISU) and above, the
        // other below it.
        val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "次へ"
        } else {
            "完了"
        }

        val textColor = if (gender == null && year == null) {
            AppColor.INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE_TEXT.getColor(isSystemInDarkTheme())
        } else {
            ColorPalette.white
        }
        // The last wrapContentWidth centers the text within the full width that fillMaxWidth gives
        // it.
        Text(
            text = text,
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxWidth()
                .wrapContentWidth(),
            color = textColor,
            fontSize = Dimens.fontExtraLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center,
        )
    }

    // Skip calls onSkip whatever the selection state is, and the click offset is ignored.
    val skipText = "スキップする"
    ClickableText(
        modifier = Modifier
            .wrapContentWidth()
            .fillMaxWidth()
            .wrapContentWidth(),
        text = AnnotatedString(skipText),
        style = MaterialTheme.typography.body1.copy(
            color = ColorPalette.gray,
            fontSize = Dimens.fontLargeDp.toFontSize(),
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center,
        ),
        onClick = { _ -> onSkip() },
    )
}
