/*
 * Shared Compose widgets for screens: a checkbox, several title bars, list rows holding a radio
 * button or a switch, a status bar toggle and a list-end scroll listener. Colors come from
 * AppColor entries resolved against isSystemInDarkTheme on each composition, so the widgets follow
 * the system theme. The title-bar overloads that take a string resource resolve it with
 * stringResource, then hand off to the String overload, which builds the bar. The row widgets hold
 * no state of their own: the caller keeps the selected or checked value and changes it in its
 * click callback.
 */
package com.lanretix.pass.launcher.ui.composable

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter
import com.lanretix.pass.launcher.R

/**
 *    共通で使用するチェックボックスレイアウト.
 *
 *    @param modifier   Modifier.
 *    @param isChecked  チェック状態.
 *    @param onCheckboxPressed   チェックボックスタップ処理
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CarrotCheckbox(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckboxPressed: (isChecked: Boolean) -> Unit) {
    // Turning off minimum touch-target enforcement lets the checkbox take only its own size,
    // instead of being padded out to the minimum interactive size.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
    ) {
        // The callback receives the negation of the passed isChecked, not the value Checkbox
        // supplies. For example, isChecked = false makes a tap report true, and the box shows the
        // new state only after the caller recomposes with it.
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckboxPressed(!isChecked) },
            modifier = modifier,
            colors = CheckboxDefaults.colors(
                checkedColor = AppColor.AU_ORANGE.getColor(isSystemInDarkTheme()),
                uncheckedColor = AppColor.CHECKBOX_UNCHECKED_COLOR.getColor(isSystemInDarkTheme()),
                checkmarkColor = ColorPalette.white)
        )
    }
}


/**
 *    共通で使用する上部のアプリバー(戻る矢印付きのタイトルバー).
 *
 *    @param stringId   画面タイトル.
 *    @param onBackPressed   戻るボタンタップ処理.
 */
@Composable
fun CarrotTopAppBar(@StringRes stringId: Int, onBackPressed: () -> Unit) {
    // Resolves the title in composition, then passes null so the bar gets no action icons.
    val pageTitle = stringResource(id = stringId)
    CarrotTopAppBar(pageTitle, onBackPressed, null)
}

/**
 * Same as the resource overload above, but forwards the given action icons. iconList is non-null
 * here, unlike in the String overload it calls.
 */
@Composable
fun CarrotTopAppBar(
    @StringRes stringId: Int,
    onBackPressed: () -> Unit,
    iconList: (@Composable RowScope.() -> Unit),
) {
    val pageTitle = stringResource(id = stringId)
    CarrotTopAppBar(pageTitle, onBackPressed, iconList)
}

/**
 *    共通で使用する上部のアプリバー(戻る矢印付きのタイトルバー).
 *
 *    @param title  タイトル.
 *    @param onBackPressed   戻るボタンタップ処理.
 */
@Composable
fun CarrotTopAppBar(title: String, onBackPressed: () -> Unit) {
    // Passes null for iconList, so the bar has no action icons.
    CarrotTopAppBar(title, onBackPressed, null)
}

/**
 * All the other CarrotTopAppBar overloads end up here. A null iconList becomes an empty lambda
 * because actions takes a non-null slot. The back arrow is tinted black in both themes, while the
 * background follows AppColor.PRIMARY.
 */
@Composable
fun CarrotTopAppBar(title: String, onBackPressed: () -> Unit, iconList : (@Composable RowScope.() -> Unit)?) {
    TopAppBar(
        title = {
            Text(
                text = title,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                // The AutoMirrored arrow flips under right-to-left layouts.
                Icon(
                    Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = "",
                    tint = Color.Black
                )
            }
        },
        actions = iconList ?: {},
        backgroundColor = AppColor.PRIMARY.getColor(isSystemInDarkTheme()),
    )
}

/**
 *    共通で使用する上部のアプリバー(戻る矢印付きのタイトルバー).
 *    AppBarTitleは自動リサイズ付きのアプリバー
 *
 *    @param title  画面タイトル.
 *    @param onBackPressed   戻るボタンタップ処理.
 */
@Composable
fun CarrotTopAppBarAutoSizeableTitle(title: String, maxTextSize: Int, minTextSize: Int, onBackPressed: () -> Unit, iconList : (@Composable RowScope.() -> Unit)? = null) {
    // Builds the same bar as CarrotTopAppBar, but the title goes through AutoSizeText. maxTextSize
    // and minTextSize are passed on in that order and are not checked against each other here.
    TopAppBar(
        title = {
            AutoSizeText(
                title,
                maxTextSize,
                minTextSize,
                AppColor.APP_BAR_TITLE_AUTO_SIZE.getColor(isSystemInDarkTheme()),
                AppFontFamily.fontFamily,
                FontWeight.Normal,
                TextAlign.Start,
                Modifier)
        },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                Icon(
                    Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = "",
                    tint = Color.Black
                )
            }
        },
        actions = iconList ?: {},
        backgroundColor = AppColor.PRIMARY.getColor(isSystemInDarkTheme()),
    )
}

/**
 *    共通で使用する上部のアプリバー(戻る矢印無しのタイトルバー).
 *
 *    @param stringId   画面タイトル.
 */
@Composable
fun CarrotTopAppBarWithoutArrow(@StringRes stringId: Int) {
    // Hands off with no action icons.
    CarrotTopAppBarWithoutArrow(stringId = stringId, null)
}

@Composable
fun CarrotTopAppBarWithoutArrow(@StringRes stringId: Int, iconList : (@Composable RowScope.() -> Unit)?) {
    // No navigationIcon is given, so this bar has no back button.
    TopAppBar(
        title = {
            Text(
                stringResource(id = stringId),
            )
        },
        actions = iconList ?: {},
        backgroundColor = AppColor.PRIMARY.getColor(isSystemInDarkTheme()),
    )
}


/**
 * ステータスバーの表示を切り替える.
 * @param isShowStatusBar ステータスバーを表示する場合は "true"
 */
@Composable
fun ChangeStatusBarVisibility(isShowStatusBar: Boolean) {
    // A composable has no direct Activity reference, so the window is reached through the view's
    // context. That context may be a wrapper, which is why findActivity is used.
    val view = LocalView.current
    val context: Context = view.context

    val activity = findActivity(context)
    // When the context chain holds no Activity, the call does nothing.
    val window = activity?.window ?: return

    // This runs directly during composition rather than in an effect, so it is reapplied on each
    // recomposition. The window keeps the change after this composable leaves.
    if (isShowStatusBar) {
        // ステータスバーを表示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the insets controller is used; if the decor view returns no
            // controller, ?. skips the change.
            window.decorView.windowInsetsController?.show(android.view.WindowInsets.Type.statusBars())
        } else {
            // Older versions clear the full-screen window flag instead.
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    } else {
        // ステータスバーを非表示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.decorView.windowInsetsController
            controller?.hide(android.view.WindowInsets.Type.statusBars())
        } else {
            // Passing FLAG_FULLSCREEN as both value and mask turns on only that flag and leaves
            // the other window flags unchanged.
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }
}

/**
 * リストの最後の項目まで表示されたときに、全項目数を通知する.
 */
@Composable
fun LazyListState.OnScrolledLastItem(onScrolledLastItem: (offset: Int) -> Unit) {
    // derivedStateOf reads layoutInfo, so the flag is recomputed on each layout but notifies
    // readers only when its Boolean value changes.
    val isReachedToListEnd by remember {
        derivedStateOf {
            // The size check keeps a list that fits wholly on screen from counting as scrolled to
            // the end. For example, 10 items with all 10 visible gives false, while 30 items with
            // indices 22 to 29 visible gives true. An empty list gives false because 0 < 0 fails.
            layoutInfo.visibleItemsInfo.size < layoutInfo.totalItemsCount &&
                layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }
    }

    // Keyed on Unit, the collector starts once and runs for as long as this call stays in
    // composition.
    LaunchedEffect(Unit) {
        // snapshotFlow emits only when the value changes, and filter keeps only true values. So
        // the callback fires once per arrival at the end, not on every frame while the list stays
        // there.
        snapshotFlow { isReachedToListEnd }
            .filter { it }
            .collect {
                // The total count is read at emission time and passed as the offset argument.
                onScrolledLastItem(layoutInfo.totalItemsCount)
            }
    }
}

/**
 * The whole row is clickable. The RadioButton has onClick = null, so it only draws its state and a
 * tap anywhere in the row goes to onSelected.
 */
@Composable
fun RadioButtonLayout(
    selected: Boolean,
    text: String,
    height: Dp = 48.dp,
    backgroundColor: Color = AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()),
    onSelected: () -> Unit,
) {
    // background and clickable come before padding, so the colored, touchable area includes the
    // 16dp horizontal padding.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .clickable(
                onClick = onSelected
            )
            .padding(
                horizontal = 16.dp
            )
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both colors use the same resource, so selection shows only through the dot, not through
        // a change of color.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.radio_button),
                unselectedColor = colorResource(id = R.color.radio_button)
            )
        )

        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp
                )
                .wrapContentHeight(Alignment.CenterVertically),
            fontSize = AppTextSize.listRowText
        )
    }
}

/**
 * Label comes from a string resource. The switch reflects the caller-held checked value, and
 * onClick is expected to change it.
 */
@Composable
fun SwitchLayout(
    checked: Boolean,
    @StringRes
    textId: Int,
    height: Dp,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .clickable(
                onClick = onClick
            )
            .padding(
                horizontal = 16.dp
            )
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val text = stringResource(id = textId)
        Text(
            text,
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically),
            fontSize = AppTextSize.listRowText,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
        )

        // The weighted spacer takes the leftover width and pushes the switch to the end of the
        // row.
        Spacer(Modifier.weight(1f))

        // With onCheckedChange = null the switch does not handle taps itself, so they reach the
        // row's clickable.
        Switch(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier
                .wrapContentWidth(Alignment.End),
            colors = SwitchDefaults.colors(
                uncheckedThumbColor = Color(0xFFDFDFDF)
            ))
    }
}

/**
 * The caller's modifier starts the chain, so anything in it applies outside the background and
 * click area.
 */
@Composable
fun SwitchLayout(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    height: Dp,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .clickable(
                onClick = onClick
            )
            .padding(
                horizontal = 16.dp
            )
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text,
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically),
            fontSize = AppTextSize.listRowText,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
        )
        Spacer(Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier
                .wrapContentWidth(Alignment.End),
            colors = SwitchDefaults.colors(
                uncheckedThumbColor = Color(0xFFDFDFDF)
            ))
    }
}

/**
 * Follows baseContext through ContextWrapper layers until it reaches an Activity, and returns null
 * at a context that is neither. Recursion depth equals the number of wrapper layers.
 */
private fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}
