/*
 * Renders a font-size settings screen: a preview area whose text scales with the chosen setting,
 * above a four-stop slider that picks the setting. FontSizeSetting drives the preview from the
 * observed LiveData and passes the slider's released choice out through onChangeSetting. The
 * slider keeps its own position state, seeded once from defaultState, so the preview and the
 * slider are fed by separate inputs. getFontSizeSp maps each state to a body size in sp, and the
 * ratio constants scale it for the title and for line heights. Colours are resolved against the
 * system dark-theme flag on each composition.
 */
package com.lanretix.pass.launcher.ui.fontSize

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.LiveData
import com.lanretix.pass.launcher.entity.FontSizeSettingState
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.getColor
import com.lanretix.pass.launcher.ui.composable.AppFontFamily
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens

/**
 * Line-height multiplier applied to the body size, e.g. 17sp body gives 27.2sp line height.
 */
private const val MESSAGE_LINE_HEIGHT_RATION = 1.6
/**
 * Line-height multiplier applied to the already scaled title size, not to the body size.
 */
private const val TITLE_LINE_HEIGHT_RATION = 1.3
/**
 * Title size as a multiple of the body size from getFontSizeSp.
 */
private const val TITLE_FONT_SIZE_REM = 1.25

/**
 * Preview block whose text sizes all derive from one state, so the user sees the effect of a
 * setting before leaving the screen.
 */
@Composable
fun FontContent(settingState: FontSizeSettingState, modifier: Modifier) {
    val fontSize = getFontSizeSp(settingState)

    // Background and text colours are looked up per composition, so a theme switch recolours the
    // preview without extra state.
    Column(
        modifier = modifier
            .background(AppColor.FONT_SIZE_SETTING_CONTENT_BACKGROUND.getColor(isSystemInDarkTheme()))
            .padding(horizontal = 16.dp),
    ) {
        // Title line: for LARGE, 17sp × 1.25 = 21.25sp with line height 21.25 × 1.3 = 27.625sp;
        // for SMALL, 13sp gives 16.25sp and 21.125sp.
        Text(
            text = "\u8a18\u4e8b\u306e\u6587\u5b57\u30b5\u30a4\u30ba\u306f\u3001\u30aa\u30ec\u30f3\u30b8\u306e\u5186\u5f62\u30b9\u30e9\u30a4\u30c0\u30fc\u3092\u79fb\u52d5\u3055\u305b\u308b\u3068\u5909\u66f4\u3067\u304d\u307e\u3059",
            modifier = Modifier.padding(top = 24.dp),
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = fontSize*TITLE_FONT_SIZE_REM,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.fontFamily,
            lineHeight = fontSize*TITLE_FONT_SIZE_REM*TITLE_LINE_HEIGHT_RATION
        )
        // Body line at the unscaled size: SMALL 13sp gets 20.8sp line height, EXTRA_LARGE 19sp
        // gets 30.4sp.
        Text(
            text = "\u6587\u5b57\u306e\u30b5\u30a4\u30ba\u306f\u5c0f\u304b\u3089\u7279\u5927\u307e\u30674\u7a2e\u985e\u3042\u308a\u307e\u3059\u3002\u8a18\u4e8b\u30da\u30fc\u30b8\u306e\u53f3\u4e0b\u306b\u3042\u308b\u6587\u5b57\u30b5\u30a4\u30ba\u5909\u66f4\u30dc\u30bf\u30f3\u3067\u3082\u3001\u6587\u5b57\u30b5\u30a4\u30ba\u306e\u5909\u66f4\u304c\u53ef\u80fd\u3067\u3059\u3002",
            modifier = Modifier.padding(top = 16.dp),
            color = AppColor.MAIN_TEXT.getColor(isSystemInDarkTheme()),
            fontSize = fontSize,
            fontWeight = FontWeight.W300,
            fontFamily = AppFontFamily.fontFamily,
            lineHeight = fontSize*MESSAGE_LINE_HEIGHT_RATION
        )
    }
}

/**
 * Screen entry point. The preview follows the LiveData, while the slider only reports changes
 * through onChangeSetting, so the preview updates only if the caller pushes the new state back
 * into the LiveData.
 */
@Composable
fun FontSizeSetting(
    fontSizeSettingStateLiveData: LiveData<FontSizeSettingState>,
    defaultState: FontSizeSettingState,
    onChangeSetting: (FontSizeSettingState) -> Unit
){
    // observeAsState yields null until the LiveData holds a value, hence the fallback below.
    val settingState by fontSizeSettingStateLiveData.observeAsState()

    Column(modifier = Modifier.fillMaxSize()){
        // Before the first emission the preview shows LARGE. weight(1f, fill = false) lets the
        // preview take at most the space left over, so the fixed-height slider below stays on
        // screen.
        FontContent(settingState = settingState ?: FontSizeSettingState.LARGE, modifier = Modifier.fillMaxSize().weight(1f, fill = false))
        // The slider is seeded from defaultState, not from the observed state, so the two can
        // disagree until they are kept in step by the caller.
        SliderContent(default = defaultState, onChangeSetting = onChangeSetting)
    }
}

/**
 * Row of four labels under the slider track. Equal-weight spacers split the free width so the
 * labels spread evenly from edge to edge.
 */
@Composable
fun ScaleTextLayout(){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp)
    ){
        // The first three labels share a fixed 24dp width so their centres sit at predictable
        // spacing. The last label wraps its content instead.
        Text(
            text = "\u5c0f",
            modifier = Modifier.width(24.dp),
            color = ColorPalette.gray,
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = "\u4e2d",
            modifier = Modifier.width(24.dp),
            color = ColorPalette.gray,
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = "\u5927",
            modifier = Modifier.width(24.dp),
            color = ColorPalette.gray,
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = "\u7279\u5927",
            modifier = Modifier.wrapContentWidth(),
            color = ColorPalette.gray,
            fontSize = Dimens.fontMiddle,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Slider panel with a small sample glyph on the left and a large one on the right, framing the
 * track and its labels.
 */
@Composable
fun SliderContent(
    default: FontSizeSettingState,
    onChangeSetting: (FontSizeSettingState) -> Unit,
){
    // remember has no key, so the position is seeded from default only on first composition. A
    // later change to default does not move the slider.
    var sliderPosition by remember { mutableStateOf(default.displayValue) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(94.dp)
            .background(AppColor.FONT_SIZE_SETTING_SLIDER_BACKGROUND.getColor(isSystemInDarkTheme()))
            .padding(horizontal = 16.dp),
    ){
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ){
            // Same glyph as the right-hand one, drawn at the middle size to mark the small end.
            Text(
                text = "\u3042",
                modifier = Modifier.padding(bottom = 16.dp),
                color = ColorPalette.gray,
                fontSize = Dimens.fontMiddle,
                fontFamily = AppFontFamily.fontFamily,
                fontWeight = FontWeight.Normal
            )
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
            ){
                // With the default 0..1 range, steps = 2 adds two inner ticks, giving the stop
                // values 0, 1/3, 2/3 and 1. Dragging only updates the local position.
                // onChangeSetting fires only once the drag ends.
                Slider(
                    value = sliderPosition,
                    onValueChange = { sliderPosition = it },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    steps = 2,
                    // snap to the display value of the state whose range contains the released position
                    onValueChangeFinished = {
                                            val state = FontSizeSettingState.values().firstOrNull { it.minValue <= sliderPosition && sliderPosition <= it.maxValue }?: FontSizeSettingState.SMALL
                                            sliderPosition = state.displayValue
                                            onChangeSetting(state)
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = AppColor.AU_ORANGE.getColor(isSystemInDarkTheme()),
                        activeTrackColor = AppColor.FONT_SIZE_SETTING_SLIDER_LINE.getColor(isSystemInDarkTheme()),
                        inactiveTrackColor = AppColor.FONT_SIZE_SETTING_SLIDER_LINE.getColor(isSystemInDarkTheme()),
                        activeTickColor = ColorPalette.gray,
                        inactiveTickColor = ColorPalette.gray
                    )
                )
                // Placed in the same column as the slider so the labels share its width.
                ScaleTextLayout()
            }
            // Drawn at the extra-large size to mark the large end of the scale.
            Text(
                text = "\u3042",
                modifier = Modifier.padding(bottom = 16.dp),
                color = ColorPalette.gray,
                fontSize = Dimens.fontExtraLarge,
                fontFamily = AppFontFamily.fontFamily,
                fontWeight = FontWeight.Normal
            )
        }

    }
}

/**
 * Body size per state: 13, 15, 17 and 19sp, 2sp apart. As an expression, the when must cover every
 * enum constant, so adding a state needs a branch here.
 */
private fun getFontSizeSp(state: FontSizeSettingState):TextUnit{
    return when(state){
        FontSizeSettingState.SMALL-> 13.sp
        FontSizeSettingState.REGULAR-> 15.sp
        FontSizeSettingState.LARGE-> 17.sp
        FontSizeSettingState.EXTRA_LARGE-> 19.sp
    }
}
