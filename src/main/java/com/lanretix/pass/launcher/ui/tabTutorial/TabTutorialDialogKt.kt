/*
 * Shows a tutorial overlay made of a header image above a row of two slide images, and any tap on
 * the full-width column calls the supplied callback. TabTutorialDialog keeps a flag that a
 * one-shot effect sets to true after three seconds. The content reads that flag and calls
 * animationState only once it is true. Until then the row sits still at zero offset and full
 * opacity; afterwards an infinite transition keeps moving the row left and fading it out.
 */
package com.lanretix.pass.launcher.ui.tabTutorial

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanretix.pass.launcher.R
import kotlinx.coroutines.delay

@Composable
internal fun TabTutorialDialog(onClickBackGround: () -> Unit) {
    var isShowAnimation by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the dialog enters composition; if the dialog leaves
    // before 3000 ms, the coroutine is cancelled and the flag is never set.
    LaunchedEffect(Unit) {
        delay(START_ANIMATION_DELAY_MILLIS)
        isShowAnimation = true
    }

    DisposableEffect(Unit) {
        onDispose {
            isShowAnimation = false
        }
    }

    TabTutorialDialogContent(onClickBackGround, isShowAnimation)
}

@Composable
private fun TabTutorialDialogContent(onClickBackGround: () -> Unit, isShowAnimation: Boolean) {
    // animationState is composed only in the true branch, so its infinite transition first enters
    // composition when the flag flips and starts from its initial values.
    val (offsetX, alpha) = if (isShowAnimation) {
        animationState()
    } else {
        Pair(0.dp, 1f)
    }

    // The click handler sits on the column itself, so taps anywhere within its full-width bounds,
    // including the header image, reach the callback.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClickBackGround.invoke() }
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            modifier = Modifier
                .padding(top = 200.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.tab_tutorial_header),
            contentDescription = ""
        )

        // Padding comes before offset, so the row keeps its laid-out slot and is only drawn
        // shifted; alpha fades both slide images together.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .offset(x = offsetX)
                .alpha(alpha),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.tab_tutorial_slide_start),
                contentDescription = ""
            )

            Image(
                painter = painterResource(id = R.drawable.tab_tutorial_slide_end),
                contentDescription = ""
            )
        }
    }
}

// Repeatedly fades the row out while sliding it left by 60% of the screen width
@Composable
private fun animationState(): Pair<Dp, Float> {
    val configuration = LocalConfiguration.current
    // For example, a 400 dp wide screen gives 240 dp, despite the variable name.
    val screenWidth = (configuration.screenWidthDp * 0.6).dp

    val infiniteTransition = rememberInfiniteTransition(label = "tutorial")

    // Each cycle holds alpha at 1 for 500 ms, then fades it to 0 over 1800 ms; Restart jumps
    // straight back to 1, giving a 2300 ms period.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = ANIMATION_DURATION_MILLIS,
                delayMillis = ANIMATION_START_DELAY_MILLIS,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "alpha"
    )

    // Uses the same timing as alpha, so the slide and fade stay in step, for example from 0 to
    // -240 dp on that 400 dp screen.
    val offsetX by infiniteTransition.animateValue(
        initialValue = 0.dp,
        targetValue = -screenWidth,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = ANIMATION_DURATION_MILLIS,
                delayMillis = ANIMATION_START_DELAY_MILLIS,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "offsetX"
    )

    return Pair(offsetX, alpha)
}

/**
 * Long because delay takes milliseconds as Long; the two Int values feed tween, which takes Int.
 */
private const val START_ANIMATION_DELAY_MILLIS = 3_000L
private const val ANIMATION_DURATION_MILLIS = 1800
private const val ANIMATION_START_DELAY_MILLIS = 500
