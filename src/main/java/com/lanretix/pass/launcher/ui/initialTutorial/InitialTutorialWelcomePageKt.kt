/*
 * Draws a tutorial page as one vertical column: a white header with a centered image, an image
 * that fills the leftover height, a paragraph of HTML text with two links, a rounded agree button
 * and a row of position dots. The page holds no state of its own. Link taps go up through
 * onClickLinks, and button taps go up through onClickAgree. Which dot is marked comes from
 * targetIndex and dotCount, which are passed straight through.
 */
package com.lanretix.pass.launcher.ui.initialTutorial

import com.lanretix.pass.launcher.ui.composable.getColor
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.R
import com.lanretix.pass.launcher.ui.composable.AppColor
import com.lanretix.pass.launcher.ui.composable.ColorPalette
import com.lanretix.pass.launcher.ui.composable.Dimens
import com.lanretix.pass.launcher.ui.composable.HtmlText
import com.lanretix.pass.launcher.ui.composable.toFontSize
import com.lanretix.pass.launcher.ui.composable.AppFontFamily

/**
 * Stacks three children in a 70dp box so that white covers all but a thin strip at the bottom,
 * with the header image drawn on top.
 */
@Composable
private fun Header() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
    ) {
        // Sits at the box's default top-start position and paints the top 40dp white.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(ColorPalette.white)
        )

        // Takes the bottom 60dp of the 70dp box, from 10dp to 70dp. The 4dp bottom padding shrinks
        // the drawing area, so the white rect covers 10dp to 66dp. Together with the spacer this
        // makes white from 0dp to 66dp, and the last 4dp shows the column's background colour.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(bottom = 4.dp)
                .align(Alignment.BottomCenter),
            onDraw = {
                drawRect(color = ColorPalette.white)
            }
        )
        // Declared last, so it draws over the spacer and canvas. It is centered at its own size,
        // with a white backing behind it.
        Image(
            painter = painterResource(id = R.drawable.initial_tutorial_header),
            contentDescription = "",
            modifier = Modifier
                .wrapContentSize()
                .background(ColorPalette.white)
                .align(Alignment.Center),
            alignment = Alignment.Center,
        )
    }
}

/**
 * Caller supplies both click callbacks and the dot values.
 */
@Composable
fun InitialTutorialWelcomePage(
    onClickAgree: () -> Unit,
    onClickLinks: (link: String) -> Unit,
    targetIndex: Int,
    dotCount: Int
) {
    // Children are measured in order. The button's 32dp bottom padding comes before its 52dp
    // height, so the pressable area is 52dp tall and the button takes 84dp in the column. A 44dp
    // corner radius is larger than half that height, which gives fully rounded ends.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.initialTutorialTermsBackground),
    ) {
        // primary header
        Header()

        // Image content
        Box(
            modifier = Modifier
                .heightIn(max = 650.dp)
                .fillMaxSize()
                .weight(1f)
        ) {
            // FillBounds stretches the image to the box on both axes without keeping its aspect
            // ratio. Because weight(1f) gives the box whatever height the other children leave,
            // capped at 650dp by heightIn, the image's proportions change with screen height.
            Image(
                painter = painterResource(id = R.drawable.initial_tutorial_welcome),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp),
                contentScale = ContentScale.FillBounds,
            )
        }

        // Text content
        val smallTextStyle =
            TextStyle(
                color = AppColor.INITIAL_TUTORIAL_MAIN_TEXT.getColor(false),
                fontSize = Dimens.fontSmallDp.toFontSize(),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 13.dp.toFontSize()
            )

        // The HTML holds two anchors whose href values are TERMS and PRIVACY. onClickLinks is
        // handed to HtmlText unchanged, so the strings the caller must match depend on how
        // HtmlText reports a tapped link.
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 16.dp),
            html = "\u304a\u5ba2\u69d8\u60c5\u5831\u306f\u30b5\u30fc\u30d3\u30b9\u306e\u54c1\u8cea\u5411\u4e0a\u3084\u3054\u672c\u4eba\u5411\u3051\u306e\u3054\u6848\u5185\u7b49\u306b\u6d3b\u7528\u3055\u308c\u307e\u3059\u3002\u672c\u30a2\u30d7\u30ea\u3092\u5229\u7528\u3059\u308b\u3053\u3068\u306b\u3088\u308a<a href=\"TERMS\" id=\"terms\">\u5229\u7528\u898f\u7d04</a>\u3001<a href=\"PRIVACY\" id=\"privacy\">\u30d7\u30e9\u30a4\u30d0\u30b7\u30fc\u30dd\u30ea\u30b7\u30fc</a>\u306b\u540c\u610f\u3059\u308b\u3082\u306e\u3068\u3057\u307e\u3059\u3002",
            textStyle = smallTextStyle,
            onClickLinks = onClickLinks,
            lineSpacing = 1.5f
        )
        // Button content
        Button(
            onClick = { onClickAgree() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, bottom = 32.dp)
                .height(52.dp),
            shape = RoundedCornerShape(44.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColor.AU_ORANGE.getColor(false)
            ),
            content = {
                Text(text = "同意する")
            }
        )
        // Dot content
        InitialTutorialDotContent(modifier = Modifier, targetIndex = targetIndex, count = dotCount)
    }
}
