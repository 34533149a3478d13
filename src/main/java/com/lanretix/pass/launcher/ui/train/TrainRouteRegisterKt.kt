/*
 * Shows a modal Compose dialog that asks the user whether to register a train route, with a "don't
 * show again" checkbox and two buttons. The public dialog watches a dismiss LiveData and only
 * places the Dialog in the composition while that value is not true. Inside, a full-screen wrapper
 * observes the checkbox LiveData and passes the plain value to a stateless content composable. No
 * state is kept here: each tap, back press and checkbox press goes straight to the caller's
 * callbacks. The dialog closes, or the checkbox changes, only when the caller updates the LiveData
 * it passed in.
 */
package com.lanretix.pass.launcher.ui.train

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.CarrotCheckbox
import com.lanretix.pass.launcher.R

/**
 * The back key calls onBackPressed through onDismissRequest. Taps on the full-screen wrapper reach
 * onClickBackground instead of closing the dialog, because closing on an outside click is turned
 * off.
 */
@Composable
fun TrainRouteRegisterDialog(
    isDismissLiveData: LiveData<Boolean>,
    onClickRegister: () -> Unit,
    onClickNotRegister: () -> Unit,
    isCheckedNotShowAgainLiveData: LiveData<Boolean>,
    onCheckboxPressed:(Boolean)->Unit,
    onBackPressed: () -> Unit,
    onClickBackground: () -> Unit,
) {
    // observeAsState with no initial value gives null until the LiveData emits. Null and false
    // both keep the dialog shown, and only an explicit true hides it: null shows it, false shows
    // it, true removes it.
    val isDismiss by isDismissLiveData.observeAsState()
    if (isDismiss != true) {
        // With usePlatformDefaultWidth off, the content can take the whole window width, so the
        // wrapper below can fill the screen instead of being held to the platform's dialog width.
        Dialog(
            onDismissRequest = onBackPressed,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // The arguments are positional, so this order must match the screen's parameter list;
            // the checkbox LiveData lands in its data parameter.
            TrainRouteRegisterScreen(
                onClickRegister,
                onClickNotRegister,
                isCheckedNotShowAgainLiveData,
                onCheckboxPressed,
                onClickBackground
            )
        }
    }
}

/**
 * Fills the dialog window, turns the checkbox LiveData into a nullable Boolean and sends taps on
 * this layer to onClickBackground.
 */
@Composable
private fun TrainRouteRegisterScreen(
    onClickRegister: () -> Unit,
    onClickNotRegister: () -> Unit,
    data: LiveData<Boolean>,
    onCheckboxPressed:(Boolean)->Unit,
    onClickBackground: () -> Unit,
) {
    // Stays null until data emits; the null is passed on as is and turned into unchecked in the
    // content.
    val isCheckedNotShowAgain by data.observeAsState()
    // The padding comes before clickable, so the 16dp strips at the left and right edges fall
    // outside the clickable area. Inside that area, a tap that no button or checkbox handles
    // reaches onClickBackground.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .clickable(onClick = onClickBackground),
        contentAlignment = Alignment.Center
    ) {
        TrainRouteRegisterContent(onClickRegister, onClickNotRegister, isCheckedNotShowAgain, onCheckboxPressed)
    }
}

/**
 * Draws the card from the values it is given and reports actions only through its callbacks, so it
 * has no state of its own.
 */
@Composable
private fun TrainRouteRegisterContent(
    onClickRegister: () -> Unit,
    onClickNotRegister: () -> Unit,
    isCheckedNotShowAgain: Boolean?,
    onCheckboxPressed:(Boolean)->Unit,
    ) {
    // Only the card's outer outline uses this shape. The title bar rounds just its top corners to
    // the same 4dp radius so its background sits flush with the card.
    val dialogShape = RoundedCornerShape(4.dp)
    // wrapContentSize together with widthIn caps the card at 328dp. On a window of 400dp with 16dp
    // padding on each side, 368dp is available, so the card stops at 328dp and is centered by the
    // wrapper.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .widthIn(max = 328.dp)
            .background(
                color = AppColor.DIALOG_BACKGROUND.getColor(isSystemInDarkTheme()),
                shape = dialogShape
            )
    ) {
        // The Column centers its children, and that is what centers the checkbox row, which does
        // not fill the width. The 16dp bottom padding keeps the buttons off the card's lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top layout
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(
                        color = AppColor.DIALOG_TITLE_BACKGROUND.getColor(isSystemInDarkTheme()),
                        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                    )
                    .wrapContentHeight(Alignment.CenterVertically),
                text = stringResource(id = R.string.train_route_register_title),
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = 15.sp,
                fontFamily = AppFontFamily.fontFamily,
                textAlign = TextAlign.Center
            )
            // Middle layout
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = stringResource(id = R.string.train_route_register_description),
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = 15.sp,
                fontFamily = AppFontFamily.fontFamily,
                lineHeight = 22.sp
            )

            // Checkbox layout
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Comparing with true turns a not-yet-emitted null into unchecked. The checked
                // state shown here comes only from the LiveData, so a press changes the box only
                // after the caller updates that LiveData.
                CarrotCheckbox(
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 20.dp),
                    isChecked = isCheckedNotShowAgain == true,
                    onCheckboxPressed = onCheckboxPressed,
                )
                Text(
                    text = stringResource(id = R.string.train_route_register_checkbox_description),
                    color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                    fontSize = 14.sp,
                    fontFamily = AppFontFamily.fontFamily,
                )
            }
            // Bottom layout
            Row {
                // Both buttons have weight 1f and so split the row's remaining width equally. The
                // padding of 16dp, then 8dp, then 16dp gives equal outer margins and an 8dp gap
                // between the buttons.
                Button(
                    onClick = onClickNotRegister,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp)
                        .height(46.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = ColorPalette.gray,
                        contentColor = ColorPalette.white
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Only this button sets contentPadding to zero, leaving its label the full
                    // button width, and its label is 14sp against 15sp on the register button.
                    Text(
                        text = stringResource(id = R.string.train_route_register_not_register),
                        color = ColorPalette.white,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppFontFamily.fontFamily,
                    )
                }

                // This button's color is looked up from the dark or light theme, while the other
                // button uses one fixed gray.
                Button(
                    onClick = onClickRegister,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .height(46.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = AppColor.AU_ORANGE.getColor(isSystemInDarkTheme()),
                        contentColor = ColorPalette.white
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.train_route_register_register),
                        color = ColorPalette.white,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = AppFontFamily.fontFamily,
                    )
                }
            }
        }
    }
}
