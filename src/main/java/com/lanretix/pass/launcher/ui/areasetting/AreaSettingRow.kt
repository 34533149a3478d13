/*
 * Builds the list rows and section headers of a settings list as Compose `Text` elements, each
 * coloured for the current light or dark theme through `getColor`. Clickable rows are 48 dp high
 * and section headers are 34 dp high, with text centred vertically inside that fixed height.
 * `CurrentSettingRow` puts a fixed label and the current value side by side through
 * `TitleDescMeasurePolicy`. That policy centres the value across the full row width unless
 * centring would overlap the label.
 */
package com.lanretix.pass.launcher.ui.areasetting

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.Dimens
import kotlin.math.max

@Composable
fun AreaSettingRow(
    title: String,
    onClick: () -> Unit
) {
    // `background` comes before `clickable` and the size modifiers, so both the fill and the touch
    // area span the whole 48 dp row. `wrapContentHeight` lets the text keep its own height and
    // centres it inside that fixed height. The padding then insets only the text.
    Text(
        modifier = Modifier
            .background(color = AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .height(48.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(horizontal = 16.dp),
        text = title,
        color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontLarge,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.fontFamily
    )
}

@Composable
fun AreaSettingSection(
    title: String
) {
    // Same pattern as `AreaSettingRow`, but with no click handler, a 34 dp height, start padding
    // only and bold text.
    Text(
        modifier = Modifier
            .background(color = AppColor.CITY_SECTION_BACKGROUND.getColor(isSystemInDarkTheme()))
            .fillMaxWidth()
            .height(34.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(start = 16.dp),
        text = title,
        color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontLarge,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.fontFamily
    )
}

@Composable
fun CityPrefixSection(
    title: String
) {
    // Differs from `AreaSettingSection` only in its 24 dp start indent and normal weight, so these
    // headers sit indented under the bold ones.
    Text(
        modifier = Modifier
            .background(color = AppColor.CITY_SECTION_BACKGROUND.getColor(isSystemInDarkTheme()))
            .fillMaxWidth()
            .height(34.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(start = 24.dp),
        text = title,
        color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontLarge,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.fontFamily
    )
}

@Composable
fun CurrentLocationSettingRow(
    onClick: () -> Unit
) {
    // Same layout as `AreaSettingRow`, except that the text is a fixed escaped string rather than
    // a parameter.
    Text(
        modifier = Modifier
            .background(color = AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .height(48.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(horizontal = 16.dp),
        text = "\u73FE\u5728\u5730",
        color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
        fontSize = Dimens.fontLarge,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.fontFamily
    )
}

@Composable
fun CurrentSettingRow(
    currentSetting: String?
) {
    // A null setting is replaced by a fixed escaped string. An empty string is not null, so it
    // passes through and shows nothing.
    val currentValue = currentSetting ?: "\u672A\u8A2D\u5B9A"
    // The children must stay exactly two and in this order, label `Box` then value `Box`, because
    // `TitleDescMeasurePolicy` reads them by index 0 and 1.
    Layout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = AppColor.LIST_ROW_BACKGROUND.getColor(isSystemInDarkTheme()))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        content = {
            Box {
                Text(
                    text = "\u73FE\u5728\u306E\u8A2D\u5B9A\uFF1A",
                    modifier = Modifier.wrapContentWidth(),
                    color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
                    fontSize = Dimens.fontLarge,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.fontFamily
                )
            }
            Box {
                // The value differs from the label only in its `AU_ORANGE_MONO` colour.
                Text(
                    text = currentValue,
                    modifier = Modifier.wrapContentWidth(),
                    color = AppColor.AU_ORANGE_MONO.getColor(isSystemInDarkTheme()),
                    fontSize = Dimens.fontLarge,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.fontFamily
                )
            }
        },
        measurePolicy = TitleDescMeasurePolicy
    )
}

/**
 * Measures the label first and gives the value only the width that remains. The label is pinned to
 * the start edge, and the value is placed either centred in the row or directly after the label.
 */
private object TitleDescMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Zeroing the minimums lets the label take its natural size, still capped by the parent's
        // maximum width.
        val titlePlaceable =
            measurables[0].measure(
                constraints.copy(
                    minWidth = 0,
                    minHeight = 0
                )
            )
        // Example: maxWidth 300 and label width 120 leave the value at most 180. A label wider
        // than the row clamps this to 0 instead of going negative.
        val descPlaceable =
            measurables[1].measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = max(0, constraints.maxWidth - titlePlaceable.width),
                    minHeight = 0
                )
            )
        // The row always reports the parent's full maximum width, which `fillMaxWidth` in the
        // modifier makes the expected size.
        val width = constraints.maxWidth
        // The row is as tall as the taller child, but never shorter than the parent's minimum
        // height.
        val height = max(
            constraints.minHeight,
            max(titlePlaceable.height, descPlaceable.height)
        )
        return layout(width, height) {
            titlePlaceable.place(
                Alignment.CenterStart.align(
                    IntSize(titlePlaceable.width, titlePlaceable.height),
                    IntSize(width, height),
                    layoutDirection
                )
            )
            // Free space from the label's end to the row centre, compared with half the value's
            // width. Example: 300 / 2 − 120 = 30. A 100-wide value gives a half width of 50, and
            // 30 < 50, so it goes after the label. A 40-wide value gives 20, so it is centred at x
            // = 130, clear of the label.
            val defaultDescHz = constraints.maxWidth / 2 - titlePlaceable.width
            val descWidth = descPlaceable.width / 2
            // A centred description would overlap the title, so put it right after the title instead
            if (defaultDescHz < descWidth) {
                // This branch places the value at the top, with y = 0, rather than centring it
                // vertically.
                descPlaceable.place(
                    x = titlePlaceable.width,
                    y = 0
                )
            } else {
                // Centres the value on both axes of the full row.
                descPlaceable.place(
                    Alignment.Center.align(
                        IntSize(descPlaceable.width, descPlaceable.height),
                        IntSize(width, height),
                        layoutDirection
                    )
                )
            }
        }
    }
}
