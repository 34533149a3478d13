/*
 * Shows a maintenance screen with an image, a message and a reload button, with a progress spinner
 * laid over them while loading. MaintenanceScreen turns a LiveData<Boolean> into Compose state and
 * passes the current value to MaintenanceContent. MaintenanceContent draws the content column and
 * hands the same flag to LoadingIndicator. Every color is resolved through getColor with the
 * current dark-theme setting.
 */
package com.lanretix.pass.launcher.ui.maintenance

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.R

/**
 * ローディングインジケータを表示します。
 * @param isLoading ローディング中かどうかを示すブール値。
 */
@Composable
private fun LoadingIndicator(isLoading: Boolean?) {
    // The flag is nullable, and both null (the LiveData has no value yet) and false hide the
    // spinner; only true shows it.
    if (isLoading == true) {
        // A full-width box with centered alignment puts the spinner in the horizontal middle,
        // whatever the parent's own alignment is.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme())
            )
        }
    }
}

/**
 * メンテナンスコンテンツを表示します。
 * @param modifier Modifier
 * @param onClickReload 再読み込みボタンがクリックされたときのコールバック。
 * @param isLoading ローディング中かどうかを示すブール値。
 */
@Composable
fun MaintenanceContent(modifier: Modifier, onClickReload: () -> Unit, isLoading: Boolean?) {
    // A Box stacks its children, so the column and the loading indicator both sit at the center of
    // the same area, one on top of the other.
    Box(
        modifier = modifier.background(color = AppColor.MAIN_BACKGROUND.getColor(isSystemInDarkTheme())),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(id = R.drawable.maintenance_image), contentDescription = "")
            Text(
                text = stringResource(id = R.string.maintenanceMessage),
                modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
                color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                fontSize = 12.sp,
                fontFamily = AppFontFamily.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 1.4.em
            )
            // Taps go straight to onClickReload, and nothing here checks isLoading, so the
            // callback also runs while the spinner is showing.
            TextButton(onClick = onClickReload) {
                Text(
                    text = stringResource(R.string.maintenanceReload),
                    color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily.fontFamily
                )
            }
        }

        // The indicator is declared after the column, so it is drawn on top of the image and text.
        LoadingIndicator(isLoading)
    }
}

/**
 * メンテナンス画面を表示します。
 * @param onClickReload 再読み込みボタンがクリックされたときのコールバック。
 * @param isLoadingLiveData ローディング中かどうかを示す LiveData。
 */
@Composable
fun MaintenanceScreen(
    onClickReload: () -> Unit,
    isLoadingLiveData: LiveData<Boolean>
) {
    // The state starts from the LiveData's current value, or null if it has none. It updates and
    // recomposes on each change while the composition's lifecycle owner is at least started.
    val isLoading by isLoadingLiveData.observeAsState()
    MaintenanceContent(
        modifier = Modifier.fillMaxWidth(),
        onClickReload = onClickReload,
        isLoading = isLoading
    )
}
