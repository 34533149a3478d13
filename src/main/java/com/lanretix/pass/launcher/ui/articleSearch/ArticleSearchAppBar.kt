/*
 * Draws a 48dp search app bar with a back button, a single-line search field and a cancel label,
 * and hoists all text state to the caller. The caller supplies the text as a Flow, which is
 * collected into Compose state. Every edit goes back out through onValueChange and only shows once
 * the caller emits it on that Flow. After each composition the field asks for focus. The clear
 * button refocuses the field and sends an empty value, and the keyboard's search action drops
 * focus before calling onSearch.
 */
package com.lanretix.pass.launcher.ui.articleSearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import kotlinx.coroutines.flow.Flow

@Composable
fun ArticleSearchAppBar(
    focusRequester: FocusRequester,
    valueFlow: Flow<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onSearch: () -> Unit,
    onClickBack: () -> Unit,
    onClickCancel: () -> Unit
) {
    // Until valueFlow emits, the field shows an empty TextFieldValue, so the placeholder appears
    // first. Each later emission recomposes the field with the caller's text and selection.
    val value = valueFlow.collectAsState(TextFieldValue())
    // Both the bar colour and the back icon tint call getColor with isSystemInDarkTheme(), so they
    // change with the system dark mode.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        color = AppColor.PRIMARY.getColor(isSystemInDarkTheme()),
        elevation = AppBarDefaults.TopAppBarElevation
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onClickBack) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back_white_24dp),
                    colorFilter = ColorFilter.tint(color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme())),
                    contentDescription = null,
                )
            }
            // With weight(1f, fill = false), the field takes at most the width left after the back
            // button and the cancel label. It can be narrower than that.
            SearchTextField(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f, fill = false)
                    .focusRequester(focusRequester),
                value = value.value,
                onValueChange = onValueChange,
                onFocusChanged = onFocusChanged,
                onSearch = onSearch,
                onClickDelete = {
                    focusRequester.requestFocus()
                    onValueChange(TextFieldValue())
                }
            )
            // Because clickable comes before padding, the 10dp and 8dp padding is part of the tap
            // area for onClickCancel.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = onClickCancel)
                    .padding(top = 10.dp, end = 8.dp, bottom = 10.dp)
            ) {
                Text(
                    text = "キャンセル",
                    fontSize = Dimens.fontMiddle,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.fontFamily,
                    color = ColorPalette.gray
                )
            }
        }
    }
    // SideEffect runs after every successful composition and recomposition, not only the first.
    // The field therefore asks for focus again each time this bar recomposes, including after the
    // search action has cleared it.
    SideEffect {
        focusRequester.requestFocus()
    }
}

/**
 * Wraps BasicTextField in the Material TextFieldDecorationBox to get the placeholder, the trailing
 * clear button and theme colours while keeping a caller-owned TextFieldValue.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchTextField(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onSearch: () -> Unit,
    onClickDelete: () -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val localFocusManager = LocalFocusManager.current
    // Starts from the surrounding text style and changes only the colour, so font size and family
    // come from the enclosing theme.
    val textStyle = LocalTextStyle.current.merge(
        TextStyle(color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()))
    )

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.onFocusChanged { onFocusChanged(it.hasFocus) },
        textStyle = textStyle,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                localFocusManager.clearFocus()
                onSearch()
            }
        ),
        cursorBrush = SolidColor(AppColor.AU_ORANGE.getColor(isSystemInDarkTheme()))
    ) { innerTextField ->
        TextFieldDefaults.TextFieldDecorationBox(
            value = value.text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            placeholder = {
                Text(text = stringResource(id = R.string.article_search_hint))
            },
            trailingIcon = {
                IconButton(onClick = onClickDelete) {
                    // The 18dp icon with 1dp padding sits inside the IconButton's larger touch
                    // target, so the clear tap area is bigger than the visible glyph.
                    Image(
                        painter = painterResource(id = R.drawable.ic_x_gray_18dp),
                        contentDescription = "クリアボタン",
                        modifier = Modifier
                            .padding(1.dp)
                            .height(18.dp)
                            .width(18.dp)
                    )
                }
            },
            colors = TextFieldDefaults.textFieldColors(
                cursorColor = AppColor.AU_ORANGE.getColor(isSystemInDarkTheme())
            ),
            contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            )
        )
    }
}
