/*
 * Shows a theme-selection screen driven by a LiveData of AppThemeSettingType. AppThemeSetting
 * observes that LiveData and draws nothing until it holds a value, then passes the value to
 * AppThemeSettingContent. That function lays out three equal-width options: follow the system,
 * light and dark. Tapping an option first applies the matching AppCompatDelegate night mode and
 * then reports the type through onSelected. Which option looks selected depends only on the
 * observed value, so the highlight moves only when the LiveData emits the new type.
 */
package com.lanretix.pass.launcher.ui.appThemeSetting

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.entity.AppThemeSettingType
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.CarrotTheme

/**
 * テーマ設定画面
 */
@Composable
fun AppThemeSetting(
    defaultType: LiveData<AppThemeSettingType>,
    onSelected: (AppThemeSettingType) -> Unit
) {
    // observeAsState is called without an initial value, so it yields null until the LiveData has
    // been set. Reading the state's value here makes the screen recompose each time the LiveData
    // emits.
    val selectedType = defaultType.observeAsState().getSelectedType()
    // While the value is null, the screen renders nothing, so no option is ever shown selected by
    // default.
    if (selectedType !== null) {
        AppThemeSettingContent(
            selectedType = selectedType,
            onSelected = onSelected
        )
    }
}

/**
 * 選択タイプの取得
 */
private fun State<AppThemeSettingType?>.getSelectedType(): AppThemeSettingType? = this.value

/**
 * テーマ設定画面（コンテント）
 */
@Composable
private fun AppThemeSettingContent(
    selectedType: AppThemeSettingType,
    onSelected: (AppThemeSettingType) -> Unit
) {
    CarrotTheme {
        // Colors come from AppColor.getColor with isSystemInDarkTheme(), which reads the current
        // configuration's night flag. Once setDefaultNightMode has taken effect, the same code
        // therefore yields the other palette.
        Box(Modifier.fillMaxSize().background(AppColor.APP_THEME_SETTING_BACKGROUND.getColor(isSystemInDarkTheme()))) {
            // Each child has weight(1f), which takes precedence over its fillMaxWidth, so the row
            // is split into equal thirds whatever the label lengths. For example, a 360dp-wide row
            // gives each option 120dp.
            Row(
                modifier = Modifier.fillMaxWidth().background(AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme())),
                horizontalArrangement = Arrangement.Center
            ) {
                // デフォルトタイプ
                AppThemeSettingLayout(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    selected = (selectedType == AppThemeSettingType.DEFAULT),
                    text = "OSの\nシステム設定に\n従う",
                    imageId = R.drawable.ic_theme_default,
                    onSelected = {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                        onSelected(AppThemeSettingType.DEFAULT)
                    }
                )
                // ライトテーマ
                AppThemeSettingLayout(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    selected = (selectedType == AppThemeSettingType.LIGHT),
                    text = "ライトモード",
                    imageId = R.drawable.ic_theme_light,
                    onSelected = {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        onSelected(AppThemeSettingType.LIGHT)
                    }
                )
                // ダークテーマ
                AppThemeSettingLayout(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    selected = (selectedType == AppThemeSettingType.DARK),
                    text = "ダークモード",
                    imageId = R.drawable.ic_theme_dark,
                    onSelected = {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        onSelected(AppThemeSettingType.DARK)
                    }
                )
            }
        }
    }
}

/**
 * テーマ設定レイアウト
 */
@Composable
private fun AppThemeSettingLayout(
    modifier: Modifier,
    selected: Boolean,
    text: String,
    imageId: Int,
    onSelected: () -> Unit
) {
    // clickable comes before padding in the chain, so the padded area is also part of the tap
    // target. The RadioButton below has onClick = null, so every tap on the option reaches this
    // column's onSelected.
    Column(modifier = modifier.clickable(onClick = onSelected).padding(vertical = 24.dp, horizontal = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // テーマ設定画像
        AppThemeImage(imageId = imageId, isSelected = selected)

        // テーマ設定選択ボタン
        RadioButton(selected = selected, onClick = null, modifier = Modifier.padding(top = 16.dp, bottom = 8.dp), colors = RadioButtonDefaults.colors(selectedColor = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()), unselectedColor = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme())))

        // テキスト
        Text(
            text = text,
            modifier = Modifier.size(width = 84.dp, height = 48.dp),
            color = AppColor.NORMAL_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 15.6.sp
        )
    }
}

/**
 * テーマ設定画像（選択中は枠線付き）
 */
@Composable
private fun AppThemeImage(
    imageId: Int,
    isSelected: Boolean
) {
    // painterResource resolves the drawable id during composition, so an id that is not a drawable
    // fails here, while the screen is being drawn.
    val painter = painterResource(imageId)
    // Inside run, "this" is the Modifier companion, so an unselected image gets an empty modifier.
    // A selected image gets a 2dp orange border with 8dp rounded corners. The empty
    // contentDescription gives the image no spoken label; the text under it names the option.
    Image(painter = painter, modifier = Modifier.run { if (isSelected) {border(2.dp, AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()), RoundedCornerShape(8.dp))} else{this}}, contentDescription = "", contentScale = ContentScale.Fit)
}
