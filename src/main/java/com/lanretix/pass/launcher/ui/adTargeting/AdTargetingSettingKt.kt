/*
 * Draws a settings section for turning targeted ads on or off, made of explanatory paragraphs, a
 * switch, a divider, a tappable link-styled line and a closing note. The public composable turns
 * the LiveData flag into Compose state and hands the plain value to a private content composable,
 * so only the wrapper knows about LiveData. No state is held here: the flag comes in from outside
 * and every tap goes straight back out through the two callbacks, which must update the LiveData
 * for the switch to change.
 */
package com.lanretix.pass.launcher.ui.adTargeting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.SwitchLayout

/**
 * Shared by the three paragraph texts so they wrap the same way. Balanced strategy evens out line
 * lengths, and Phrase word breaking keeps phrases together instead of breaking between any two
 * characters.
 */
private val linePhraseWordStyle = LineBreak(
    strategy = LineBreak.Strategy.Balanced,
    strictness = LineBreak.Strictness.Normal,
    wordBreak = LineBreak.WordBreak.Phrase
)

/**
 * observeAsState subscribes for the life of this composition and triggers recomposition on each
 * new LiveData value. Called without an initial value, it yields null until the LiveData has been
 * set.
 */
@Composable
fun AdTargetingSetting(
    enableAdTargetingSettingLiveData: LiveData<Boolean>,
    onClickAdTargetingSwitch: (Boolean) -> Unit,
    onClickOpenDescription: () -> Unit,
) {
    // The value can be null before the first emission, so it is passed on as Boolean? rather than
    // forced to a default here.
    AdTargetingSettingContent(
        enableAdTargetingSetting = enableAdTargetingSettingLiveData.observeAsState().value,
        onClickAdTargetingSwitch = onClickAdTargetingSwitch,
        onClickOpenDescription = onClickOpenDescription,
    )
}

/**
 * Stateless and takes a nullable flag, so it can be driven by plain values without LiveData.
 */
@Composable
private fun AdTargetingSettingContent(
    enableAdTargetingSetting: Boolean?,
    onClickAdTargetingSwitch: (Boolean) -> Unit,
    onClickOpenDescription: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Side and bottom padding are 16dp. The fixed 20sp line height keeps wrapped lines evenly
        // spaced whatever the font's own metrics are.
        Text(
            text = "ExampleApp\u3067\u306F\u3001\u304A\u5BA2\u69D8\u306E\u3054\u5229\u7528\u72B6\u6CC1\u306E\u30C7\u30FC\u30BF\u3092\u5206\u6790\u3057\u3001\u3088\u308A\u304A\u5BA2\u69D8\u306E\u8208\u5473\u95A2\u5FC3\u306B\u5408\u3063\u305F\u5E83\u544A\u3092\u8868\u793A\u3059\u308B\u300C\u30BF\u30FC\u30B2\u30C6\u30A3\u30F3\u30B0\u5E83\u544A\u300D\u3092\u63D0\u4F9B\u3057\u3066\u3044\u307E\u3059\u3002\n" +
                    "\u203B\u304A\u5BA2\u69D8\u306E\u3054\u5229\u7528\u72B6\u6CC1\u306E\u30C7\u30FC\u30BF\u306B\u306F\u3001\u7279\u5B9A\u306E\u500B\u4EBA\u3092\u8B58\u5225\u3067\u304D\u308B\u60C5\u5831\u306F\u542B\u307E\u308C\u307E\u305B\u3093\u3002",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            color = ColorPalette.gray,
            fontSize = Dimens.fontMiddle,
            fontFamily = AppFontFamily.fontFamily,
            lineHeight = 20.sp,
            style = TextStyle(
                lineBreak = linePhraseWordStyle
            )
        )
        // The switch shows on only for an exact true, so both null and false show off. The click
        // passes the value shown at tap time, not a toggled one: if the switch shows on, the
        // callback gets true, and if the flag is null it gets false.
        SwitchLayout(
            checked = enableAdTargetingSetting == true,
            text = "\u6709\u52B9\u306B\u3059\u308B",
            height = 50.dp,
            onClick = { onClickAdTargetingSwitch(enableAdTargetingSetting == true) }
        )
        // Same styling as the first paragraph except for an 8dp bottom gap, which keeps it close
        // to the divider.
        Text(
            text = "\u3053\u306E\u8A2D\u5B9A\u3092\u6709\u52B9\u306B\u3059\u308B\u3053\u3068\u3067\u3001\u3042\u306A\u305F\u304C\u8208\u5473\u306E\u306A\u3044\u5E83\u544A\u304C\u8868\u793A\u3055\u308C\u306B\u304F\u304F\u306A\u308A\u307E\u3059\u3002\n" +
                    "\u30BF\u30FC\u30B2\u30C6\u30A3\u30F3\u30B0\u5E83\u544A\u306E\u914D\u4FE1\u505C\u6B62\u3092\u5E0C\u671B\u3055\u308C\u308B\u5834\u5408\u306F\u3001\u3053\u3061\u3089\u306E\u8A2D\u5B9A\u3092OFF\u306B\u8A2D\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            color = ColorPalette.gray,
            fontSize = Dimens.fontMiddle,
            fontFamily = AppFontFamily.fontFamily,
            lineHeight = 20.sp,
            style = TextStyle(
                lineBreak = linePhraseWordStyle
            )
        )
        // The colour is resolved against the current system dark mode on every composition, so a
        // theme change recolours the line. The 32dp bottom padding sets the gap above the link.
        Divider(
            Modifier.padding(bottom = 32.dp),
            color = AppColor.BASE_LINE.getColor(isSystemInDarkTheme()),
            thickness = 1.dp
        )
        // Because clickable comes after padding, the tap area is the full width minus the 20dp
        // side insets. It uses a fixed 14sp size with no custom line break or line height, unlike
        // the paragraphs.
        Text(
            text = "\u304A\u5BA2\u69D8\u60C5\u5831\u306E\u53CE\u96C6\u3068\u5916\u90E8\u9001\u4FE1\u306B\u3064\u3044\u3066",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 8.dp)
                .clickable(
                    onClick = { onClickOpenDescription() },
                ),
            color = AppColor.LINKED_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = 14.sp,
            fontFamily = AppFontFamily.fontFamily,
            style = TextStyle(
                textDecoration = TextDecoration.Underline
            )
        )
        // No bottom padding is set, so any space below this last note comes from the parent
        // layout.
        Text(
            text = "\u306A\u304A\u3001\u7B2C\u4E09\u8005\u306E\u5E83\u544A\u914D\u4FE1\u4F1A\u793E\u304C\u63D0\u4F9B\u3059\u308B\u30BF\u30FC\u30B2\u30C6\u30A3\u30F3\u30B0\u5E83\u544A\u306B\u3064\u3044\u3066\u306F\u3001\u4E0A\u306E\u8A2D\u5B9A\u3067\u306F\u505C\u6B62\u3055\u308C\u306A\u3044\u305F\u3081\u3001\u3053\u3061\u3089\u3092\u3054\u78BA\u8A8D\u304F\u3060\u3055\u3044\u3002",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = ColorPalette.gray,
            fontSize = Dimens.fontMiddle,
            fontFamily = AppFontFamily.fontFamily,
            lineHeight = 20.sp,
            style = TextStyle(
                lineBreak = linePhraseWordStyle
            )
        )
    }
}
