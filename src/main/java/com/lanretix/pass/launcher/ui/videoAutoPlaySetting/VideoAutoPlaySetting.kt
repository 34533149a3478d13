/*
 * Shows a settings screen where the user picks how news videos and video ads auto-play, each from
 * three radio options. The top composable observes two LiveData sources as Compose state, reads
 * each current value through small helper functions, and hands it to a section that marks the
 * matching option. Taps go out only through the caller's callbacks, and nothing here stores the
 * choice. So the marked option changes only after the caller pushes a new value into the LiveData
 * and recomposition runs. A section's options stay hidden until its LiveData holds a value.
 */
package com.lanretix.pass.launcher.ui.videoAutoPlaySetting

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.AdVideoAutoPlaySettingType
import com.lanretix.pass.launcher.entity.ArticleVideoAutoPlaySettingType
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.RadioButtonLayout

/**
 * 動画の自動再生設定画面
 */
@Composable
@Suppress("UNUSED")
fun VideoAutoPlaySetting(
    articleDefaultLiveData: LiveData<ArticleVideoAutoPlaySettingType>,
    adDefaultLiveData: LiveData<AdVideoAutoPlaySettingType>,
    onSelectedArticle: (type: ArticleVideoAutoPlaySettingType) -> Unit,
    onSelectedAd: (type: AdVideoAutoPlaySettingType) -> Unit
) {

    // observeAsState without an initial value yields null until the LiveData first emits, and each
    // later emission recomposes this function with the new value.
    val articleLiveData = articleDefaultLiveData.observeAsState()
    // Observed separately from the article state, so the two sections fill in independently; an ad
    // value can appear while the article one is still null.
    val adLiveData = adDefaultLiveData.observeAsState()

    // The background color is chosen from the system dark-mode flag, which is read at composition
    // time.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.MENU_BACKGROUND.getColor(isSystemInDarkTheme())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 動画コンテンツ(ニュース)係
        VideoAutoPlaySettingSection("動画コンテンツ(ニュース)")
        // 現在設定されている値
        val currentSetting = selectedArticleType(articleLiveData)
        // While the value is null, only the section title is drawn and no radio buttons appear.
        if (currentSetting != null) {
            // Example: if the LiveData holds AUTO_PLAY_WIFI, the second row is marked; tapping the
            // third row calls onSelectedArticle(AUTO_PLAY_OFF), and the mark moves only once the
            // LiveData emits AUTO_PLAY_OFF.
            ArticleVideoAutoPlaySettingContent(
                currentSetting,
                onSelectedArticle
            )
        }
        // 動画広告係
        VideoAutoPlaySettingSection("動画広告")
        // 現在設定されている値
        val setting = selectedAdType(adLiveData)
        // Same null rule as the article section: no ad options are drawn before the ad LiveData
        // has a value.
        if (setting != null) {
            AdVideoAutoPlaySettingContent(
                setting,
                onSelectedAd
            )
        }

        // 注意書き
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .wrapContentWidth(Alignment.CenterHorizontally),
            fontSize = Dimens.fontMiddle,
            text = "※配信元の広告によっては一部対象外の広告があります",
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            color = ColorPalette.gray
        )

    }

}

/**
 * セクションのタイトル
 */
@Composable
@Suppress("UNUSED")
private fun VideoAutoPlaySettingSection(sectionTitle: String) {
    // Fixed 58dp row; with 8dp bottom padding the title is vertically centered in the remaining
    // 50dp, offset 16dp from the start.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .padding(
                start = 16.dp,
                bottom = 8.dp
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // Limited to one line so a long title cannot overflow the fixed-height row.
        Text(
            text = sectionTitle,
            modifier = Modifier.wrapContentHeight(),
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily,
            maxLines = 1
        )
    }
}

/**
 * 広告動画の自動再生設定
 */
@Suppress("UNUSED")
@Composable
private fun AdVideoAutoPlaySettingContent(
    selectedType: AdVideoAutoPlaySettingType,
    onSelected: (type: AdVideoAutoPlaySettingType) -> Unit
) {
    CarrotTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row's selected flag is an equality test against the current type, so at most
            // one of the three rows is marked; a value matching none of them leaves all three
            // unmarked.
            RadioButtonLayout(
                selected = selectedType == AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED,
                text = "全て許可",
                55.dp,
                onSelected = {
                    onSelected(AdVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED)
                }
            )
            // The lambda passes a fixed constant, so the reported value depends only on which row
            // was tapped, not on the current selection.
            RadioButtonLayout(
                selected = selectedType == AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI,
                text = "Wi-Fi接続時のみ",
                55.dp,
                onSelected = {
                    onSelected(AdVideoAutoPlaySettingType.AUTO_PLAY_WIFI)
                }
            )
            RadioButtonLayout(
                selected = selectedType == AdVideoAutoPlaySettingType.AUTO_PLAY_OFF,
                text = "自動再生オフ",
                55.dp,
                onSelected = {
                    onSelected(AdVideoAutoPlaySettingType.AUTO_PLAY_OFF)
                }
            )
        }
    }
}

/**
 * 記事動画の自動再生設定
 */
@Suppress("UNUSED")
@Composable
private fun ArticleVideoAutoPlaySettingContent(
    selectedType: ArticleVideoAutoPlaySettingType,
    onSelected: (type: ArticleVideoAutoPlaySettingType) -> Unit
) {
    CarrotTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Mirrors the ad section row for row but with the article enum, so labels and row
            // order are duplicated across the two functions and must be kept in step.
            RadioButtonLayout(
                selected = selectedType == ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED,
                text = "全て許可",
                55.dp,
                onSelected = {
                    onSelected(ArticleVideoAutoPlaySettingType.AUTO_PLAY_ALLOWED)
                }
            )
            RadioButtonLayout(
                selected = selectedType == ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI,
                text = "Wi-Fi接続時のみ",
                55.dp,
                onSelected = {
                    onSelected(ArticleVideoAutoPlaySettingType.AUTO_PLAY_WIFI)
                }
            )
            RadioButtonLayout(
                selected = selectedType == ArticleVideoAutoPlaySettingType.AUTO_PLAY_OFF,
                text = "自動再生オフ",
                55.dp,
                onSelected = {
                    onSelected(ArticleVideoAutoPlaySettingType.AUTO_PLAY_OFF)
                }
            )
        }
    }
}

/**
 * 動画広告の選択済み値取得
 */
private fun selectedAdType(state: State<AdVideoAutoPlaySettingType?>) = state.value

/**
 * 記事動画の選択済み値取得
 */
private fun selectedArticleType(state: State<ArticleVideoAutoPlaySettingType?>) =
    state.value
