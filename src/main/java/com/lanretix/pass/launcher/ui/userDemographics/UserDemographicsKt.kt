/*
 * Builds a Compose form where the user picks a gender and a birth year, then confirms.
 * UserDemographics turns three LiveData sources into Compose state and passes gender and year down
 * to UserDemographicsCommon, which lays out a heading, an image, the gender row and the year
 * field. Nothing is stored here: every tap only calls a callback, so the screen changes only after
 * the caller pushes new values into the LiveData. The gender choices and the year field both reuse
 * UserDemographicsRadioButton, which swaps border, background and text colors according to its
 * selected flag.
 */
package com.lanretix.pass.launcher.ui.userDemographics

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.Gender
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.AutoSizeableText
import com.lanretix.pass.launcher.ui.composable.BottomButton
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.toFontSize

@Composable
fun UserDemographics(
    genderLiveData: LiveData<Gender?>,
    birthYearLiveData: LiveData<Int?>,
    isEnabled: LiveData<Boolean>,
    onSelectedGender: (Gender) -> Unit,
    showYearPicker: () -> Unit,
    onComplete: () -> Unit,
) {
    // observeAsState with no initial value yields null until the LiveData emits, so a null gender
    // or year means nothing has been chosen yet.
    val gender by genderLiveData.observeAsState()
    val year by birthYearLiveData.observeAsState()
    // This is also null before the first emission; every use below compares with == true, so null
    // counts as disabled.
    val isEnabledComplete by isEnabled.observeAsState()

    // The whole form scrolls, so the button stays reachable on short screens or with large font
    // scales.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        UserDemographicsCommon(
            gender = gender,
            year = year,
            onSelectedGender = onSelectedGender,
            showYearPicker = showYearPicker,
        )

        Spacer(Modifier.weight(1f))

        // When completion is allowed the label is white; otherwise it uses the disabled-text theme
        // color, and the enabled flag is set from the same test.
        BottomButton(
            text = "完了",
            color = if (isEnabledComplete == true) {
                ColorPalette.white
            } else {
                AppColor.INITIAL_TUTORIAL_BOTTOM_BUTTON_DISABLE_TEXT.getColor(isSystemInDarkTheme())
            },
            fontSize = Dimens.fontExtraLarge,
            fontWeight = FontWeight.Bold,
            height = 44.dp,
            horizontalPadding = 32.dp,
            enabled = isEnabledComplete == true,
            cornerRadius = 8.dp,
            onClick = {
                if (isEnabledComplete == true) {
                    // The guard repeats the enabled test, so onComplete runs only while the
                    // LiveData holds true.
                    onComplete()
                }
            },
        )
    }
}

/**
 * Emits its children with no container of its own, so the caller's layout stacks them; in
 * UserDemographics that is the scrolling Column. Other screens can reuse this without the
 * completion button.
 */
@Composable
fun UserDemographicsCommon(
    gender: Gender?,
    year: Int?,
    onSelectedGender: (Gender) -> Unit,
    showYearPicker: () -> Unit,
) {
    // The \n splits the heading into two centered lines; lineHeight is given in dp and converted
    // by toFontSize.
    Text(
        modifier = Modifier.fillMaxWidth().padding(top = 40.dp, bottom = 0.dp),
        text = "あなたに合った情報をお届けするために\n性別と生まれた年を教えてください。",
        color = AppColor.INITIAL_TUTORIAL_MAIN_TEXT.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontExtraLargeDp.toFontSize(),
        fontFamily = AppFontFamily.fontFamily,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 25.dp.toFontSize(),
    )

    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(id = R.drawable.img_user_demographics),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 24.dp),
    )
    // The gender row must come before the year field because both are placed in the caller's
    // column in call order.
    Gender(gender = gender, onSelectedGender = onSelectedGender)
    BirthYear(year = year, showYearPicker = showYearPicker)
}

/**
 * The function shares its name with the imported entity type; in type positions and in
 * Gender.FEMALE, Kotlin resolves the name to the type, not to this function.
 */
@Composable
private fun Gender(
    gender: Gender?,
    onSelectedGender: (Gender) -> Unit,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 53.dp,
                end = 53.dp,
                bottom = 16.dp,
            ),
        text = "性別",
        color = AppColor.INITIAL_TUTORIAL_MAIN_TEXT.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontExtraLarge,
        fontFamily = AppFontFamily.fontFamily,
        fontWeight = FontWeight.Normal,
    )

    // These are resolved once and shared by all three buttons, so they all look the same when
    // selected.
    val selectedBackgroundColor = AppColor.USER_DEMOGRAPHICS_BUTTON.getColor(isSystemInDarkTheme())
    val selectedTextColor = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme())

    // Three equal-weight columns share the width. Only the inner sides get 4dp margins: FEMALE
    // end, MALE both sides, OTHER start. This leaves an 8dp gap between neighbours and keeps the
    // outer edges on the 53dp inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 53.dp, end = 53.dp, bottom = 0.dp)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // A button is selected only when the gender equals its value, so a null gender leaves all
        // three unselected. The callback passes a fixed value, so tapping an already-selected
        // button reports it again.
        Column(Modifier.weight(1f)) {
            UserDemographicsRadioButton(
                text = "女性",
                selected = gender == Gender.FEMALE,
                onSelected = { onSelectedGender(Gender.FEMALE) },
                fontSize = Dimens.fontExtraLarge,
                marginEnd = 4.dp,
                backgroundColor = AppColor.USER_DEMOGRAPHICS_BUTTON.getColor(isSystemInDarkTheme()),
                selectedBackgroundColor = selectedBackgroundColor,
                textVerticalPadding = 12.dp,
                selectedTextColor = selectedTextColor,
            )
        }

        Column(Modifier.weight(1f)) {
            UserDemographicsRadioButton(
                text = "男性",
                selected = gender == Gender.MALE,
                onSelected = { onSelectedGender(Gender.MALE) },
                fontSize = Dimens.fontExtraLarge,
                marginStart = 4.dp,
                marginEnd = 4.dp,
                backgroundColor = AppColor.USER_DEMOGRAPHICS_BUTTON.getColor(isSystemInDarkTheme()),
                selectedBackgroundColor = selectedBackgroundColor,
                textVerticalPadding = 12.dp,
                selectedTextColor = selectedTextColor,
            )
        }

        Column(Modifier.weight(1f)) {
            UserDemographicsRadioButton(
                text = "その他",
                selected = gender == Gender.OTHER,
                onSelected = { onSelectedGender(Gender.OTHER) },
                fontSize = Dimens.fontExtraLarge,
                marginStart = 4.dp,
                textVerticalPadding = 12.dp,
                backgroundColor = AppColor.USER_DEMOGRAPHICS_BUTTON.getColor(isSystemInDarkTheme()),
                selectedBackgroundColor = selectedBackgroundColor,
                selectedTextColor = selectedTextColor,
            )
        }
    }
}

/**
 * The field never changes the year itself: a tap only asks the caller to open a picker, and the
 * new year comes back through the LiveData.
 */
@Composable
private fun BirthYear(
    year: Int?,
    showYearPicker: () -> Unit,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 53.dp,
                top = 40.dp,
                end = 53.dp,
                bottom = 16.dp,
            ),
        text = "生まれた年",
        color = AppColor.INITIAL_TUTORIAL_MAIN_TEXT.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontExtraLarge,
        fontFamily = AppFontFamily.fontFamily,
        fontWeight = FontWeight.Normal,
    )

    // takeIf drops the formatted string when year is null. For example, 1990 shows "1990年", while
    // null shows "選択する". The selected background and border are the same as the unselected ones,
    // so a chosen year changes only the text color, from USER_DEMOGRAPHICS_BUTTON_TEXT to
    // INITIAL_TUTORIAL_MAIN_TEXT.
    UserDemographicsRadioButton(
        text = "${year}年".takeIf { year != null }
            ?: "選択する",
        fontSize = Dimens.fontExtraLarge,
        marginStart = 53.dp,
        marginEnd = 53.dp,
        textVerticalPadding = 16.dp,
        selected = year != null,
        onSelected = { showYearPicker() },
        backgroundColor = AppColor.USER_DEMOGRAPHICS_BUTTON.getColor(isSystemInDarkTheme()),
        selectedTextColor = AppColor.INITIAL_TUTORIAL_MAIN_TEXT.getColor(isSystemInDarkTheme()),
        selectedBackgroundColor = AppColor.USER_DEMOGRAPHICS_BUTTON.getColor(isSystemInDarkTheme()),
        selectedBorderColor = AppColor.USER_DEMOGRAPHICS_BUTTON_BORDER.getColor(isSystemInDarkTheme()),
    )
}

/**
 * Stateless button: selected picks the colors, and onSelected reports the tap. By default, the
 * selected background equals backgroundColor, and the selected text and border use AU_ORANGE_MONO.
 * The gender buttons pass the same color for both backgrounds, so their selection shows only
 * through the border and text.
 */
@Composable
fun UserDemographicsRadioButton(
    selected: Boolean,
    text: String,
    fontSize: TextUnit,
    backgroundColor: Color,
    selectedBackgroundColor: Color = backgroundColor,
    marginStart: Dp = 0.dp,
    marginEnd: Dp = 0.dp,
    selectedTextColor: Color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
    selectedBorderColor: Color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
    textVerticalPadding: Dp,
    onSelected: () -> Unit,
) {
    // The button height follows the user's font scale
    val buttonHeight = with(LocalDensity.current) { 48.sp.toDp() }
    // The height comes from 48sp converted to dp, so at a font scale of 1.3 it grows to about
    // 62dp. The start and end margins are applied inside that fixed height, within the modifier
    // chain given to the button.
    OutlinedButton(
        modifier = Modifier
            .height(buttonHeight)
            .padding(start = marginStart, end = marginEnd)
            .clickable(onClick = onSelected),
        onClick = { onSelected() },
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(
            width = 1.dp,
            color = if (selected) selectedBorderColor else AppColor.USER_DEMOGRAPHICS_BUTTON_BORDER.getColor(isSystemInDarkTheme()),
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (selected) {
                selectedBackgroundColor
            } else {
                backgroundColor
            }
        ),
        contentPadding = PaddingValues(0.dp, 0.dp)
    ) {
        // fontSize.value.toInt() drops the unit and any fraction, so 17.5.sp becomes 17. The text
        // color follows selected, just as the border and background do.
        AutoSizeableText(
            text,
            fontSize.value.toInt(),
            9,
            if (selected) selectedTextColor else AppColor.USER_DEMOGRAPHICS_BUTTON_TEXT.getColor(isSystemInDarkTheme()),
            AppFontFamily.fontFamily,
            FontWeight.SemiBold,
            TextAlign.Center,
            Modifier.fillMaxWidth().padding(vertical = textVerticalPadding),
        )
    }
}
